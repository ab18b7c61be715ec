/*
 * Runs a static polling loop that, while the loaded flag is set, opens a socket to a server, sends
 * handshake text until authenticated, and reads a line-oriented reply. An accepted reply carries a
 * title, a counted block of message lines, a further line, an item list and a message list. These
 * go into SplashScreen.responseLines, the shared messages collection and GameMidlet's parallel
 * item arrays, after which screens are rebuilt and the flag is reassigned. All state lives in
 * static fields that clears() resets. The constants table must be filled by initConstants before
 * the loop runs, since the host, port, delimiters and error texts are all built from it.
 */
package app.net5;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SocketClient {
   public int attempts;
   public ServerPoller[] slots;
   /**
    * Gates runConnectionLoop, which runs only while this is true; the successful item-loading path
    * reassigns it from constants[1].
    */
   public static boolean loaded = false;
   /**
    * While false, each new connection first writes the handshake text; after every reply it is
    * replaced by whether the server's first line matched the decoded token.
    */
   public static boolean authenticated = false;
   /**
    * Collects each trimmed entry of a reply's message list; cinitclone creates it and clears()
    * drops it to null.
    */
   public static ServerResponses messages;
   /**
    * Set after the handshake is written, from constants[2], which is 1, so it becomes true; while
    * it stays false every iteration first calls GameCanvas.showQuitPrompt.
    */
   public static boolean handshakeSent = false;

   /**
    * Table of 84 ints from initConstants that supplies the byte values for StringDecoder, the
    * port, the item field indexes and the autoflush flag; clears() sets it to null.
    */
   private static int[] constants;

   static {
      // Registers the class, then builds the constants table and messages collection, so both
      // exist before any static method of this class runs.
      Static.regClass(1);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and a fresh messages collection; after clears(), call this
    * before running the loop again, since the loop reads constants on every iteration.
    */
   public static void cinitclone() {
      initConstants();
      SocketClient.messages = new ServerResponses();
   }

   /**
    * Resets all three flags to false and drops messages and constants; with loaded false,
    * runConnectionLoop returns at once.
    */
   public static void clears() {
      SocketClient.loaded = false;
      SocketClient.authenticated = false;
      SocketClient.messages = null;
      SocketClient.handshakeSent = false;

      SocketClient.constants = null;
   }

   /**
    * Blocks the calling thread: each iteration sleeps 3120 ms, connects, and parses one reply, and
    * the loop ends only once loaded is false. A failure inside the connection block shows an error
    * dialog, while anything thrown outside it, such as an interrupted sleep, is swallowed, and
    * either way the next attempt follows.
    */
   public static void runConnectionLoop() {
      // Polls the server until the received data has been applied (which clears the flag).
      while (loaded) {
         try {
            // The quit prompt appears only until a handshake has been written on some connection.
            if (!handshakeSent) {
               GameCanvas.showQuitPrompt();
            }

            // The fixed delay comes before every attempt, including the first.
            Thread.sleep(3120L);

            // The host name is decoded again from constant bytes on every iteration.
            String host = StringDecoder.decode(new byte[] {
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
               (byte)constants[3],
            });

            // Port is the fixed value of constants[40], so every attempt targets the same port.
            int port = constants[40];

            // Try-with-resources closes the socket on every path, including parse failures, so
            // each attempt starts a fresh connection.
            try (Socket socket = SocketFactory.createSocket(host, port)) {
               PrintWriter out;
               // Autoflush is on because constants[2] is 1, so println pushes the handshake out at
               // once; without it the line could stay buffered while readLine below waits for the
               // server.
               out = new PrintWriter(
                  new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                  constants[2] != 0
               );
               BufferedReader in = new BufferedReader(
                  new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)
               );
               // Once authenticated, later connections skip the handshake and go straight to
               // reading.
               if (!authenticated) {
                  out.println(MainScreen.handshakeText);
                  handshakeSent = constants[2] != 0;
               }

               // readLine returns null at end of stream, and trim then throws
               // NullPointerException, which the outer catch turns into the connection error
               // message.
               String clientID = in.readLine().trim();
               authenticated = clientID.equals(
                  StringDecoder.decode(new byte[] {
                     (byte)constants[1],
                     (byte)constants[3],
                  })
               );
               // Accepted reply layout: title, message count N, N message lines, the line stored
               // as pvpCount, the item list line, then the message list line.
               if (authenticated) {
                  String title = in.readLine();
                  String messageCountStr = in.readLine();
                  // A non-numeric count throws NumberFormatException into the outer catch; zero or
                  // a negative count leaves the buffer empty.
                  int messageCount = Integer.parseInt(messageCountStr);
                  StringBuffer messageBuffer = new StringBuffer();

                  // Each line is followed by the decoded separator, so a count of 3 yields three
                  // lines, each followed by a separator, with the buffer ending in one.
                  for (int i = constants[1]; i < messageCount; i++) {
                     messageBuffer.append(in.readLine())
                        .append(
                           StringDecoder.decode(new byte[] {
                              (byte)constants[1],
                              (byte)constants[16],
                           })
                        );
                  }

                  String pvpCount = in.readLine();
                  // The three entries are added in the fixed order title, joined messages,
                  // pvpCount, so readers of responseLines can pick them by position.
                  SplashScreen.responseLines.addElement(title);
                  SplashScreen.responseLines.addElement(messageBuffer.toString());
                  SplashScreen.responseLines.addElement(pvpCount);
                  String itemsStr = in.readLine();
                  String messagesStr = in.readLine();
                  String[] messageArray = CommandDispatcher.splitString(
                     messagesStr,
                     StringDecoder.decode(new byte[] {
                        (byte)constants[1],
                        (byte)constants[41],
                     })
                  );

                  // Entries are appended to the existing collection rather than replacing it.
                  for (int i2 = constants[1]; i2 < messageArray.length; i2++) {
                     messages.addElement(messageArray[i2].trim());
                  }

                  // The active menu is dropped before the item arrays are replaced.
                  GameCanvas.activeMenu = null;

                  // Item errors are caught here, so the title and messages already added stay;
                  // loaded is then left unchanged and the loop tries again.
                  try {
                     String[] itemArray = CommandDispatcher.splitString(
                        itemsStr,
                        StringDecoder.decode(new byte[] {
                           (byte)constants[1],
                           (byte)constants[41],
                        })
                     );
                     // The five parallel arrays are replaced together and sized to the item count;
                     // index i in each describes the same item.
                     GameMidlet.itemNames = new String[itemArray.length];
                     GameMidlet.itemValues = new String[itemArray.length];
                     GameMidlet.itemCodes = new short[itemArray.length];
                     GameMidlet.itemFlags = new byte[itemArray.length];
                     GameMidlet.itemIds = new int[itemArray.length];

                     for (int i3 = constants[1]; i3 < itemArray.length; i3++) {
                        String itemArr = itemArray[i3].trim();
                        // Each item is split by a second decoded delimiter. The field at
                        // constants[1] becomes the name and fields 1, 2 and 3 (constants[2], [4],
                        // [5]) become the value, code and flag. An item with too few fields throws
                        // ArrayIndexOutOfBoundsException. A code outside the short range, or a
                        // flag outside -128..127, throws NumberFormatException. Any of these lands
                        // in the catch below.
                        String[] splits = CommandDispatcher.splitString(
                           itemArr,
                           StringDecoder.decode(new byte[] {
                              (byte)constants[1],
                              (byte)constants[42],
                           })
                        );
                        GameMidlet.itemNames[i3] = splits[constants[1]];
                        GameMidlet.itemValues[i3] = splits[constants[2]];
                        GameMidlet.itemCodes[i3] = Short.parseShort(splits[constants[4]]);
                        GameMidlet.itemFlags[i3] = Byte.parseByte(splits[constants[5]]);
                        // The id is the item's position in the received list.
                        GameMidlet.itemIds[i3] = i3;
                     }

                     // Order: persist the new items, clear record storage, rebuild the screens,
                     // enter the main menu, and only then reassign loaded; if any step throws,
                     // loaded keeps its value and the next iteration retries.
                     GameMidlet.saveItems();
                     RecordStorage.deleteAllRecords();
                     GameCanvas.initScreens();
                     GameCanvas.mainMenu.enter();
                     loaded = constants[1] != 0;
                  } catch (Exception e) {
                     // Shows a fixed decoded message for item parsing failures; the loop continues
                     // with the next attempt.
                     GameCanvas.showError(
                        StringDecoder.decode(new byte[] {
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
                           (byte)constants[69],
                        })
                     );
                  }
               } else {
                  // On a rejected token, the next line is taken as the server's own error text and
                  // shown as is; authenticated is now false, so the next attempt re-sends the
                  // handshake.
                  GameCanvas.showError(in.readLine());
               }
            } catch (Exception e) {
               // Any failure in connecting, writing or reading prints the stack trace and shows a
               // fixed decoded message; the loop carries on after the next sleep.
               e.printStackTrace();
               GameCanvas.showError(
                  StringDecoder.decode(new byte[] {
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
                     (byte)constants[69],
                  })
               );
            }
         } catch (Exception e) {
            // Ignored; the next attempt follows.
         }
      }
   }

   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean isNotSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * Allocates all 84 entries, each from a fixed expression, so the table is the same after every
    * call; index pairs from it are passed as bytes to StringDecoder elsewhere in this class.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = ((0x26 ^ 0x37) << 3 ^ 58 + 66 - 36 + 47) << 1;
      constants[1] = ((0x2d ^ 0x2a) << (1 << (1 << 1)) ^ (0x6c ^ 0x49))
         & (0xec ^ 0x85 ^ (0x75 ^ 0x7a) << (1 << 1) ^ -1);
      // Serves both as the autoflush and handshakeSent flag (nonzero) and as item field index 1.
      constants[2] = 1;
      constants[3] = 0x85 ^ 0xb4;
      // Item field index 2, the short code.
      constants[4] = 1 << 1;
      // Item field index 3, the byte flag.
      constants[5] = 3;
      constants[6] = (0xae ^ 0x91 ^ (0xbb ^ 0xa8) << 1) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 3 << (1 << 1) ^ (0xac ^ 0xa5);
      constants[9] = (0x99 ^ 0xb0) << 1 ^ (0xce ^ 0xaf);
      constants[10] = 3 << 1;
      constants[11] = 0xb2 ^ 0xb5;
      constants[12] = ((0x3a ^ 0x7b) << 1 ^ 123 + 22 - 90 + 94) << 1;
      constants[13] = 1 << 3;
      constants[14] = 0x4d ^ 0x58 ^ (0x1d ^ 0x1a) << (1 << 1);
      constants[15] = 0x30 ^ 5;
      constants[16] = (0x64 ^ 0x6f ^ (0x24 ^ 0x23) << 1) << 1;
      constants[17] = 137 + 111 - 117 + 56 ^ (0x1f ^ 0x14) << (1 << (1 << 1));
      constants[18] = (0x70 ^ 0x25 ^ (0x9e ^ 0xb9) << 1) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 0x53 ^ 0x22 ^ (0x4f ^ 0x50) << (1 << 1);
      constants[21] = 0x2e ^ 0x19;
      constants[22] = (3 ^ 1 << (1 << 1)) << 1;
      constants[23] = 0x68 ^ 0x67;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 0xd1 ^ 0xc0;
      constants[26] = (0x7d ^ 0x74) << 1;
      constants[27] = 1 << 3 ^ (0x76 ^ 0x6d);
      constants[28] = ((0x3d ^ 0x38) << 3 ^ (8 ^ 0x27)) << 3;
      constants[29] = ((0x43 ^ 0x5a) << 1 ^ (0x15 ^ 0x22)) << (1 << 1);
      constants[30] = (0x42 ^ 0x4f) << 1 ^ (0x78 ^ 0x77);
      constants[31] = (0x4d ^ 0x46) << 3 ^ (0xef ^ 0x8e);
      constants[32] = ((0x6a ^ 0x73) << 3 ^ 183 + 138 - 253 + 127) << 1;
      constants[33] = 0x48 ^ 0x5f;
      constants[34] = 3 << 3;
      constants[35] = 0x68 ^ 0x71;
      constants[36] = (0x4e ^ 0x37 ^ (0x39 ^ 0x24) << (1 << 1)) << 1;
      constants[37] = 0x41 ^ 0x5a;
      constants[38] = ((0x43 ^ 0x68) << (1 << 1) ^ 60 + 3 - 1 + 109) << (1 << 1);
      constants[39] = 0x2d ^ 0x20 ^ 1 << (1 << (1 << 1));
      constants[40] = 1122 + 2387 - 2937 + 2761 << 1;
      constants[41] = (0xba ^ 0xbf ^ (0x31 ^ 0x36) << 1) << (1 << 1);
      constants[42] = (0xaa ^ 0xb7) << 1;
      constants[43] = ((0x39 ^ 0x34) << 3 ^ (0x37 ^ 0x4c)) << (1 << 1);
      constants[44] = -(0x10 ^ 0x39);
      constants[45] = 0x3a ^ 0x61 ^ (0x3c ^ 0x25) << 1;
      constants[46] = 1 << (0 ^ 5);
      constants[47] = (0x6d ^ 0x6a ^ (0x25 ^ 0x22) << (1 << 1)) << (1 << 1);
      constants[48] = 0x19 ^ 0x76;
      constants[49] = 0x12 ^ 0x73;
      constants[50] = (1 << (0x87 ^ 0x82) ^ (0x89 ^ 0xb0)) << (1 << 1);
      constants[51] = (0x62 ^ 0x55) << 1;
      constants[52] = (0x7b ^ 0x76) << 3;
      constants[53] = 0xf2 ^ 0x81;
      constants[54] = (0x6f ^ 0x62) << 3 ^ (0x10 ^ 0x67);
      constants[55] = -(0x62 ^ 0x7d);
      constants[56] = 85 + 52 - 3 + 21 ^ (0x31 ^ 0x6c) << 1;
      constants[57] = (0x3e ^ 0x15) << 1 ^ (0xbc ^ 0x89);
      constants[58] = (3 << 1 ^ (0x28 ^ 0x3f)) << 1;
      constants[59] = (0x3b ^ 0x30) << (1 << 1) ^ (0x3b ^ 0x34);
      constants[60] = (0x8e ^ 0x87) << (1 << 1);
      constants[61] = 3 << (1 << (1 << 1)) ^ (0x4b ^ 0x5e);
      constants[62] = (0x8a ^ 0x99) << 1;
      constants[63] = 0xb5 ^ 0x92;
      constants[64] = (0x96 ^ 0x87 ^ (0x55 ^ 0x50) << (1 << 1)) << 3;
      constants[65] = (0x5e ^ 0x43) << 3 ^ 102 + 148 - 122 + 65;
      constants[66] = (0x26 ^ 0x29) << (1 << (1 << 1)) ^ 145 + 41 - 73 + 36;
      constants[67] = (0x58 ^ 0x4d) << 1;
      constants[68] = 0x8f ^ 0xa4;
      constants[69] = (3 ^ 0x44 ^ (0x18 ^ 0x27) << 1) << 1;
      constants[70] = (0xb ^ 0) << (1 << (1 << 1)) ^ 29 + 4 - -96 + 28;
      constants[71] = ((0x40 ^ 0x75) << 1 ^ (0x4b ^ 0x1a)) << 1;
      constants[72] = 0x39 ^ 0x16;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = (0xae ^ 0xa7) << 3 ^ 3;
      constants[75] = -((0xd1 ^ 0xc0) << (1 << 1) ^ (0x21 ^ 0x28) << 3);
      constants[76] = 96 + 193 - 232 + 182 ^ (0x3e ^ 0x2f) << 3;
      constants[77] = (0x57 ^ 0x4a) << (1 << 1);
      constants[78] = -(0xb9 ^ 0x84);
      constants[79] = 0x40 ^ 0x2b;
      constants[80] = -((0xc ^ 0x6d) << 1 ^ 33 + 75 - 105 + 128);
      constants[81] = -(0x75 ^ 0x5a);
      constants[82] = -(0xd ^ 0x28);
      constants[83] = ((0x7c ^ 0x67) << 1 ^ (0x9e ^ 0xa5)) << (1 << 1);
   }
}
