/*
 * Runs a blocking loop that reconnects to a fixed host until the static loaded flag is true. Each
 * pass reads a line-based UTF-8 reply and copies what arrives into shared static state: messages
 * go to LoadScreen, trimmed entries go to the pending SessionStore, item arrays go to AppMidlet,
 * and a local refresh follows. The static flags authenticated and awaitingReply carry over between
 * passes, so the client id is sent only while not yet authenticated. Every literal, including
 * indexes, booleans, the port and string bytes, comes from the constants table, so initConstants
 * must run before any other member is used.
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

public final class ClientSession3 {
   public int slot;
   public int posY;
   public int flags;
   public int posX;
   public static boolean loaded;
   public static SessionStore pending;
   public static boolean authenticated;
   public static boolean awaitingReply;
   public int counter;
   /**
    * Read during construction, so it depends on the static block having filled constants;
    * constants[0] is 0, so this starts at 0.
    */
   public int lastIndex = constants[0];
   /**
    * Holds all values the class uses; clears sets it to null and cinitclone rebuilds it.
    */
   private static int[] constants;

   public ClientSession3() {
      // The no-argument form places the session at 0,0 through constants[0], while the
      // two-argument form takes the coordinates as given.
      this.posX = constants[0];
      this.posY = constants[0];
   }

   public ClientSession3(int posX, int posY) {
      this.posX = posX;
      this.posY = posY;
   }

   public static void connectLoop() {
      // The boolean is turned into 1 or 0 for isZero, so the loop runs while loaded is false.
      while(!isZero(loaded?1:0)) {
         try {
            // awaitingReply is set only after the client id has been sent, so passes before that
            // show the server error first.
            if(isZero(awaitingReply?1:0)) {
               MainCanvas.showServerError();
            }

            // Waits 3120 ms on every pass, the first included; an interrupt here falls to the
            // outermost catch and the loop continues.
            Thread.sleep(3120L);
            // The host name is rebuilt from table bytes and decoded on every pass.
            String host = StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[3], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[15], (byte)constants[0], (byte)constants[18], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[21], (byte)constants[0], (byte)constants[28], (byte)constants[0], (byte)constants[31], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[9], (byte)constants[0], (byte)constants[3]});
            int port = constants[40];

            // Try-with-resources closes the socket at the end of each pass, also when an exception
            // is thrown.
            try (Socket socket = SocketHelper.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // constants[2] is 1, so autoflush is on and the println below goes out without an
               // explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // authenticated persists across passes, so after a matching status later passes
               // skip sending the id.
               if(isZero(authenticated?1:0)) {
                  writer.println(GameScreen2.clientId);
                  awaitingReply = constants[2] != 0;
               }

               // At end of stream readLine returns null, and trim then throws, which the
               // connectError handler reports.
               String status = reader.readLine().trim();
               // The trimmed status must equal a fixed two-byte string from the table; any other
               // reply leaves authenticated false.
               authenticated = status.equals(StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[3]}));
               if(isNonZero(authenticated?1:0)) {
                  String title = reader.readLine();
                  // A non-numeric count throws into the connectError handler; a zero or negative
                  // count reads no body lines.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer text = new StringBuffer();

                  // Reads exactly lineCount lines and appends a table-built separator after each
                  // one, so the body ends with that separator.
                  for(int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                     text.append(reader.readLine()).append(StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[16]}));
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended in this order to the shared messages,
                  // adding to whatever is already there.
                  LoadScreen.messages.addElement(title);
                  LoadScreen.messages.addElement(text.toString());
                  LoadScreen.messages.addElement(footer);
                  String itemList = reader.readLine();
                  String pendingList = reader.readLine();
                  // The pending list is split on a table-built separator; each entry is trimmed
                  // and appended, so pending must be non-null, as cinitclone makes it.
                  String[] pendingEntries = CommandProcessor.split(pendingList, StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[41]}));

                  for(int index = constants[0]; !isAtLeast(index, pendingEntries.length); ++index) {
                     pending.addElement(pendingEntries[index].trim());
                  }

                  // Cleared before the items are parsed, so it stays null even when parsing fails
                  // below.
                  MainCanvas.currentMenu = null;

                  try {
                     // The arrays are replaced before the loop runs, so a failure partway through
                     // leaves them partly filled.
                     String[] items = CommandProcessor.split(itemList, StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[41]}));
                     AppMidlet.names = new String[items.length];
                     AppMidlet.values = new String[items.length];
                     AppMidlet.sizes = new short[items.length];
                     AppMidlet.kinds = new byte[items.length];
                     AppMidlet.indexes = new int[items.length];

                     for(int index = constants[0]; !isAtLeast(index, items.length); ++index) {
                        String item = items[index].trim();
                        // Each item needs at least four fields; fewer throw an index error into
                        // the itemError handler.
                        String[] fields = CommandProcessor.split(item, StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[42]}));
                        // Fields 0 to 3 map to name, value, size and kind, with constants 0, 2, 4
                        // and 5 being 0, 1, 2 and 3.
                        AppMidlet.names[index] = fields[constants[0]];
                        AppMidlet.values[index] = fields[constants[2]];
                        // Size must parse as a short and kind as a byte; otherwise a
                        // NumberFormatException reaches the itemError handler.
                        AppMidlet.sizes[index] = Short.parseShort(fields[constants[4]]);
                        AppMidlet.kinds[index] = Byte.parseByte(fields[constants[5]]);
                        // Starts as the identity order 0 to n-1.
                        AppMidlet.indexes[index] = index;
                     }

                     // Reached only when every item parsed; the arrays are written first, then the
                     // records are deleted, then views and menus are rebuilt.
                     AppMidlet.writeItems();
                     RecordStoreSync.deleteAllRecords();
                     MainCanvas.initViews();
                     MainCanvas.menus.refresh();
                     loaded = constants[0] != 0;
                  } catch (Exception itemError) {
                     // Item errors are reported here, inside the open session, so the connection
                     // warning below is not shown for them.
                     MainCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[43], (byte)constants[1], (byte)constants[44], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[47], (byte)constants[0], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
                  }
               } else {
                  // When the status does not match, the next line is shown as warning text;
                  // authenticated is now false, so the next pass resends the id.
                  String message = reader.readLine();
                  MainCanvas.showWarning(message);
               }
            } catch (Exception connectError) {
               // Any I/O or parse error in the session prints its trace and shows a fixed warning,
               // then the loop starts its next pass.
               connectError.printStackTrace();
               MainCanvas.showWarning(StringDecoder.bytesToString(new byte[]{(byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[75], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[52], (byte)constants[1], (byte)constants[78], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[79], (byte)constants[1], (byte)constants[80], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[51], (byte)constants[1], (byte)constants[81], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[77], (byte)constants[1], (byte)constants[82], (byte)constants[0], (byte)constants[45], (byte)constants[0], (byte)constants[46], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[71], (byte)constants[0], (byte)constants[66], (byte)constants[0], (byte)constants[69]}));
            }
         } catch (Exception ignored) {
            // retried on the next pass of the loop
         }
      }

   }

   /**
    * Builds the 84 entries from constant expressions; every use in this class reads from here, so
    * it must run before the constructors or connectLoop.
    */
   private static void initConstants() {
      constants = new int[84];
      // 8 & ~8 gives 0, which the code uses as index 0, as each loop start and as false in the !=
      // 0 tests.
      constants[0] = 1 << 3 & ~(1 << 3);
      constants[1] = (15 + 117 - 73 + 68 ^ (0x38 ^ 0x3f) << (1 << (1 << 1))) << 1;
      // 1 is used as true in the != 0 tests and as field index 1.
      constants[2] = 1;
      constants[3] = 0x98 ^ 0xa9;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (46 + 3 - -36 + 76 ^ (0x48 ^ 0x5f) << 3) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = (0x6b ^ 0x5c) << 1 ^ (0xe5 ^ 0x8e);
      constants[9] = 116 + 105 - 167 + 77 ^ (0xbd ^ 0xb6) << (1 << (1 << 1));
      constants[10] = 3 << 1;
      constants[11] = (0x4f ^ 0x52) << 1 ^ (0x28 ^ 0x15);
      constants[12] = ((0x15 ^ 0x2c) << 1 ^ (0x3a ^ 0x5f)) << 1;
      constants[13] = 1 << 3;
      constants[14] = 0xb3 ^ 0xba;
      constants[15] = 0x5d ^ 2 ^ (0x64 ^ 0x51) << 1;
      constants[16] = (0x1f ^ 0x1a) << 1;
      constants[17] = 0x6e ^ 0x31 ^ (3 ^ 0x16) << (1 << 1);
      constants[18] = (0x5f ^ 0x44) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 0x3d ^ 0x30;
      constants[21] = 0x84 ^ 0xb3;
      constants[22] = (0x10 ^ 0x17) << 1;
      constants[23] = (0x59 ^ 0x4e) << (1 << 1) ^ (0x5a ^ 9);
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 0x1d ^ 0xc;
      constants[26] = (0x1b ^ 0x12) << 1;
      constants[27] = 2 ^ 0x11;
      constants[28] = (0x52 ^ 0x55) << 3;
      constants[29] = (0x32 ^ 0x37) << (1 << 1);
      constants[30] = 0x8a ^ 0x9f;
      constants[31] = 0x6e ^ 0x57;
      constants[32] = ((0x98 ^ 0x95) << 1 ^ (0x2b ^ 0x3a)) << 1;
      constants[33] = 0xad ^ 0xba;
      constants[34] = 3 << 3;
      constants[35] = 0x5c ^ 0x45;
      constants[36] = (152 + 72 - 110 + 43 ^ (0x51 ^ 0x58) << (1 << (1 << 1))) << 1;
      constants[37] = 0x7c ^ 0x67;
      constants[38] = ((0x6e ^ 0x41) << (1 << 1) ^ 121 + 77 - 25 + 14) << (1 << 1);
      constants[39] = 0x1a ^ 7;
      constants[40] = 1291 + 974 - 950 + 1996 + (98 + 149 - 61 + 17 << 1) - (16 + 257 - 196 + 196 << 3) + (198 + 92 - 262 + 197 << 3) << 1;
      constants[41] = (0x59 ^ 0x50 ^ 1 << 1) << (1 << 1);
      constants[42] = (0x17 ^ 0x1e ^ (0x1b ^ 0x1e) << (1 << 1)) << 1;
      constants[43] = (0x90 ^ 0x83) << (1 << 1);
      constants[44] = -(0x41 ^ 0x68);
      constants[45] = 0x2a ^ 0x43;
      constants[46] = 1 << (0x79 ^ 0x7c);
      constants[47] = (0x89 ^ 0x92) << (1 << 1);
      constants[48] = (0xc5 ^ 0xc0) << 3 ^ (0x54 ^ 0x13);
      constants[49] = 0x51 ^ 0x30;
      constants[50] = (0x41 ^ 0x58) << (1 << 1);
      constants[51] = (104 + 20 - 119 + 142 ^ (0x96 ^ 0xbf) << (1 << 1)) << 1;
      constants[52] = ((0x5a ^ 0x61) << 1 ^ (0x2d ^ 0x56)) << 3;
      constants[53] = (0x67 ^ 0x7a) << 1 ^ (0xb ^ 0x42);
      constants[54] = 0x24 ^ 0x7d ^ (0xe3 ^ 0xc0) << 1;
      constants[55] = -(105 + 114 - 98 + 34 ^ (0x7b ^ 0x5a) << (1 << 1));
      constants[56] = 0x92 ^ 0xb3;
      constants[57] = 0x65 ^ 6;
      constants[58] = ((0xbc ^ 0xab) << (1 << 1) ^ (0xeb ^ 0xa6)) << 1;
      constants[59] = 0x25 ^ 6;
      constants[60] = (0 ^ 0x5f ^ (0x3b ^ 0x10) << 1) << (1 << 1);
      constants[61] = 0x56 ^ 0x73;
      constants[62] = (4 ^ 0x17) << 1;
      constants[63] = 0xc6 ^ 0xa7 ^ (0xa5 ^ 0x86) << 1;
      constants[64] = (0x11 ^ 0x14) << 3;
      constants[65] = 0x68 ^ 0x41;
      constants[66] = 0xde ^ 0xbb;
      constants[67] = ((0x19 ^ 0x3e) << (1 << 1) ^ 28 + 76 - 5 + 38) << 1;
      constants[68] = 0x68 ^ 0x43;
      constants[69] = (0x99 ^ 0xa0) << 1;
      constants[70] = (0x91 ^ 0xba) << 1 ^ (0x35 ^ 0x4e);
      constants[71] = ((0x32 ^ 0x29) << 1 ^ (0x9a ^ 0x97)) << 1;
      constants[72] = 0x4f ^ 0x60;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0x6f ^ 0x24;
      constants[75] = -((0x78 ^ 0x69) << (1 << 1) ^ (0x10 ^ 0x19) << 3);
      constants[76] = (0x15 ^ 0x3e) << 1 ^ (0x9d ^ 0xac);
      constants[77] = ((0xa8 ^ 0xbb) << 3 ^ 9 + 111 - 99 + 112) << (1 << 1);
      constants[78] = -(0x4e ^ 0x73);
      constants[79] = 195 + 102 - 200 + 152 ^ (0xe ^ 0x47) << 1;
      constants[80] = -((0xb2 ^ 0xb5) << (1 << (1 << 1)) ^ (0x31 ^ 0));
      constants[81] = -(0x8a ^ 0xa5);
      constants[82] = -(0xbf ^ 0xc4 ^ (0x9b ^ 0xb4) << 1);
      constants[83] = ((0x1d ^ 0xc) << 3 ^ 47 + 124 - 106 + 68) << (1 << 1);
   }

   /**
    * Loops negate this, so they run while the index is below the bound.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }


   /**
    * After this call, constants is null, so the constructors, the lastIndex initializer and
    * connectLoop throw until cinitclone runs again; pending is null too.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      pending = null;
      awaitingReply = false;
      constants = null;
   }

   /**
    * Builds the table first, then a fresh SessionStore that replaces any earlier pending entries.
    */
   public static void cinitclone() {
      initConstants();
      pending = new SessionStore();
   }

   static {
      // The static block fills constants before any instance can exist, which the lastIndex
      // initializer and the no-argument constructor need.
      Static.regClass(85);
      cinitclone();
   }
}
