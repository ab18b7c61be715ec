/*
 * Downloads startup data from a game server by retrying a socket exchange until it succeeds, then
 * fills shared game state from the reply. syncWithServer loops: each pass waits, builds the host
 * name and messages from the constants table through StringCipher, connects, sends the greeting if
 * no handshake has succeeded yet, and checks the first reply line. On a good status it reads a
 * text block into GameScreen4.messages3, appends split entries to the shared entries list,
 * rebuilds the GameMidlet item arrays, and then sets loaded, which ends the loop. The static block
 * or cinitclone must run before syncWithServer, and clears empties all static state.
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
 * Apart from the four per-instance shorts, all state is static and shared by every caller of
 * syncWithServer.
 */
public final class ServerLink7 {

   /**
    * The constructor stores x, y, width and height as given; the static sync logic never reads
    * them.
    */
   public short x;
   public short y;
   public short width;
   public short height;
   /**
    * Ends the sync loop once true; it is set only at the end of a fully parsed reply.
    */
   public static boolean loaded;
   /**
    * Records whether the last status line matched the expected value. While it is false, each new
    * connection sends the greeting first; a later status that does not match resets it to false.
    */
   public static boolean handshakeDone;
   /**
    * Receives the trimmed entries split from the server's entry line. It is appended to and never
    * cleared inside syncWithServer, so each successful status read adds more entries.
    */
   public static ServerResponses entries;
   /**
    * Once set, the wait screen is no longer shown at the start of each pass.
    */
   public static boolean sentGreeting;
   private static int[] constants;

   static {
      // Registration runs before cinitclone so that the table and list exist before any static
      // method can use them.
      Static.regClass(17);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and gives entries a new empty list. Calling it after clears is
    * required before syncWithServer, because clears nulls both.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerResponses();
   }

   public ServerLink7(short x, short y, short width, short height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public static void syncWithServer() {
      // The method blocks its thread until loaded becomes true. There is no attempt limit, so it
      // keeps retrying for as long as the server is unreachable or replies badly.
      while(!isFalse(loaded?1:0)) {
         try {
            // The wait screen is shown on every pass until a greeting has been written at least
            // once.
            if(isFalse(sentGreeting?1:0)) {
               GameScreen3.showWaitTimed();
            }

            // The delay of 3120 ms comes before every attempt, including the first. For example, a
            // first attempt that succeeds still returns only after about 3.1 seconds, and each
            // retry follows the same pause plus the time the failed attempt took.
            Thread.sleep(3120L);
            // The host name is rebuilt from table entries on every pass. Changing any index or
            // value used here changes the address the client connects to.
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
            String host = StringCipher.bytesToString(hostBytes);
            // The port also comes from the table. If this entry is changed, the port must still be
            // in the range a socket accepts.
            int port = constants[40];

            // With try-with-resources, the socket is closed on every exit from this block, whether
            // it is left normally or by an exception that the catch below handles.
            try (Socket socket = SocketFactory.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Whether println flushes on its own depends on this table flag. Without flushing,
               // the greeting could sit in the buffer while the reader waits for a reply.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The greeting is sent only when no handshake has succeeded yet, so a connection
               // after a good status sends nothing before reading.
               if(isFalse(handshakeDone?1:0)) {
                  writer.println(LoginScreen2.clientHello);
                  sentGreeting = constants[2] != 0;
               }

               // If the server closes the stream early, readLine returns null and trim throws. The
               // connection catch below reports that, and the loop retries.
               String status = reader.readLine().trim();
               byte[] okBytes = new byte[constants[4]];
               okBytes[constants[1]] = (byte)constants[1];
               okBytes[constants[2]] = (byte)constants[3];
               // The trimmed status is compared with a string decoded from the table. The result
               // decides the success branch and also controls whether the next connection greets.
               handshakeDone = status.equals(StringCipher.bytesToString(okBytes));
               if(isTrue(handshakeDone?1:0)) {
                  String header = reader.readLine();
                  // A count that is not numeric throws NumberFormatException, which the connection
                  // catch handles. A zero or negative count reads no body lines.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer text = new StringBuffer();

                  // This reads exactly lineCount lines after the count line and adds a decoded
                  // separator after each one. For example, a count of 3 consumes three lines, and
                  // each of them is followed by that separator in the text.
                  for(int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                     StringBuffer appended = text.append(reader.readLine());
                     byte[] newlineBytes = new byte[constants[4]];
                     newlineBytes[constants[1]] = (byte)constants[1];
                     newlineBytes[constants[2]] = (byte)constants[16];
                     appended.append(StringCipher.bytesToString(newlineBytes));
                  }

                  String footer = reader.readLine();
                  // The three parts go into messages3 in a fixed order of header, body, then
                  // footer, so readers of that list can rely on their positions.
                  GameScreen4.messages3.addElement(header);
                  GameScreen4.messages3.addElement(text.toString());
                  GameScreen4.messages3.addElement(footer);
                  // The item line comes before the entry line in the stream, but entries are
                  // handled first. Entries added here stay in the shared list even if the item
                  // parsing below fails.
                  String itemList = reader.readLine();
                  String entryList = reader.readLine();
                  byte[] separatorBytes = new byte[constants[4]];
                  separatorBytes[constants[1]] = (byte)constants[1];
                  separatorBytes[constants[2]] = (byte)constants[41];
                  // The entry line is split on a one-character separator decoded from the table,
                  // and each piece is trimmed before it is stored.
                  String[] entryParts = NetworkClient4.split(entryList, StringCipher.bytesToString(separatorBytes));

                  // This adds one element per split piece. A null entry line makes the split call
                  // or the loop throw, which the connection catch handles.
                  for(int index = constants[1]; !isAtLeast(index, entryParts.length); ++index) {
                     entries.addElement(entryParts[index].trim());
                  }

                  // Clearing the active dialog here removes the wait screen before item parsing
                  // starts, even if that parsing then fails.
                  GameScreen3.activeDialog = null;

                  // Failures in this block show their own message and keep the socket's try block
                  // from seeing them, so the loop retries without a stack trace.
                  try {
                     byte[] itemSeparatorBytes = new byte[constants[4]];
                     itemSeparatorBytes[constants[1]] = (byte)constants[1];
                     itemSeparatorBytes[constants[2]] = (byte)constants[41];
                     String[] items = NetworkClient4.split(itemList, StringCipher.bytesToString(itemSeparatorBytes));
                     // All five parallel arrays are replaced with new ones sized to the item count
                     // before any item is parsed. A failure partway through leaves them assigned
                     // and only partly filled.
                     GameMidlet.itemNames = new String[items.length];
                     GameMidlet.itemValues = new String[items.length];
                     GameMidlet.itemCodes = new short[items.length];
                     GameMidlet.itemFlags = new byte[items.length];
                     GameMidlet.itemIds = new int[items.length];

                     for(int index = constants[1]; !isAtLeast(index, items.length); ++index) {
                        String item = items[index].trim();
                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                        fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                        fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                        // Each item is split on a second decoded separator. The reads below take
                        // four fields from fixed positions given by the table, and an item with
                        // too few fields throws ArrayIndexOutOfBoundsException into the parse
                        // catch.
                        String[] fields = NetworkClient4.split(item, StringCipher.bytesToString(fieldSeparatorBytes));
                        GameMidlet.itemNames[index] = fields[constants[1]];
                        GameMidlet.itemValues[index] = fields[constants[2]];
                        // The third field must parse as a short and the fourth as a byte. Text
                        // that is out of range or not numeric throws NumberFormatException and
                        // ends parsing for all items.
                        GameMidlet.itemCodes[index] = Short.parseShort(fields[constants[4]]);
                        GameMidlet.itemFlags[index] = Byte.parseByte(fields[constants[5]]);
                        // The id of each item is its position in the server's list, so item 0 gets
                        // id 0 and so on.
                        GameMidlet.itemIds[index] = index;
                     }

                     // This order is kept: save the new items, clear the record stores, rebuild
                     // the objects, then enter the menu. If any step throws, loaded is not changed
                     // and the parse-error message is shown.
                     GameMidlet.saveItems();
                     RecordStoreSync.deleteAll();
                     GameScreen3.initObjects();
                     GameScreen3.mainMenu.enter();
                     // The loop exits only when this comparison of table values yields true.
                     loaded = constants[1] != 0;
                  } catch (Exception parseError) {
                     // A fixed message decoded from the table is built and shown when the item
                     // list cannot be parsed or the follow-up steps fail.
                     byte[] messageBytes = new byte[constants[6]];
                     messageBytes[constants[1]] = (byte)constants[1];
                     messageBytes[constants[2]] = (byte)constants[43];
                     messageBytes[constants[4]] = (byte)constants[0];
                     messageBytes[constants[5]] = (byte)constants[44];
                     messageBytes[constants[7]] = (byte)constants[1];
                     messageBytes[constants[8]] = (byte)constants[45];
                     messageBytes[constants[10]] = (byte)constants[1];
                     messageBytes[constants[11]] = (byte)constants[46];
                     messageBytes[constants[13]] = (byte)constants[1];
                     messageBytes[constants[14]] = (byte)constants[47];
                     messageBytes[constants[16]] = (byte)constants[1];
                     messageBytes[constants[17]] = (byte)constants[48];
                     messageBytes[constants[19]] = (byte)constants[1];
                     messageBytes[constants[20]] = (byte)constants[49];
                     messageBytes[constants[22]] = (byte)constants[1];
                     messageBytes[constants[23]] = (byte)constants[50];
                     messageBytes[constants[24]] = (byte)constants[1];
                     messageBytes[constants[25]] = (byte)constants[46];
                     messageBytes[constants[26]] = (byte)constants[1];
                     messageBytes[constants[27]] = (byte)constants[50];
                     messageBytes[constants[29]] = (byte)constants[1];
                     messageBytes[constants[30]] = (byte)constants[49];
                     messageBytes[constants[32]] = (byte)constants[1];
                     messageBytes[constants[33]] = (byte)constants[51];
                     messageBytes[constants[34]] = (byte)constants[1];
                     messageBytes[constants[35]] = (byte)constants[52];
                     messageBytes[constants[36]] = (byte)constants[1];
                     messageBytes[constants[37]] = (byte)constants[46];
                     messageBytes[constants[38]] = (byte)constants[1];
                     messageBytes[constants[39]] = (byte)constants[53];
                     messageBytes[constants[0]] = (byte)constants[1];
                     messageBytes[constants[54]] = (byte)constants[55];
                     messageBytes[constants[46]] = (byte)constants[1];
                     messageBytes[constants[56]] = (byte)constants[57];
                     messageBytes[constants[58]] = (byte)constants[1];
                     messageBytes[constants[59]] = (byte)constants[52];
                     messageBytes[constants[60]] = (byte)constants[1];
                     messageBytes[constants[61]] = (byte)constants[46];
                     messageBytes[constants[62]] = (byte)constants[1];
                     messageBytes[constants[63]] = (byte)constants[53];
                     messageBytes[constants[64]] = (byte)constants[1];
                     messageBytes[constants[65]] = (byte)constants[66];
                     messageBytes[constants[67]] = (byte)constants[1];
                     messageBytes[constants[68]] = (byte)constants[69];
                     messageBytes[constants[41]] = (byte)constants[1];
                     messageBytes[constants[70]] = (byte)constants[71];
                     messageBytes[constants[12]] = (byte)constants[1];
                     messageBytes[constants[72]] = (byte)constants[66];
                     messageBytes[constants[73]] = (byte)constants[1];
                     messageBytes[constants[3]] = (byte)constants[69];
                     GameScreen3.showTimedMessage(StringCipher.bytesToString(messageBytes));
                  }
               } else {
                  // When the status does not match, the next line from the server is shown as the
                  // message, and the loop retries after the usual delay.
                  GameScreen3.showTimedMessage(reader.readLine());
               }
            } catch (Exception connectionError) {
               // The stack trace goes to standard error, and a fixed decoded message is shown to
               // the user before the next pass.
               connectionError.printStackTrace();
               byte[] messageBytes = new byte[constants[28]];
               messageBytes[constants[1]] = (byte)constants[1];
               messageBytes[constants[2]] = (byte)constants[74];
               messageBytes[constants[4]] = (byte)constants[1];
               messageBytes[constants[5]] = (byte)constants[52];
               messageBytes[constants[7]] = (byte)constants[1];
               messageBytes[constants[8]] = (byte)constants[75];
               messageBytes[constants[10]] = (byte)constants[1];
               messageBytes[constants[11]] = (byte)constants[51];
               messageBytes[constants[13]] = (byte)constants[1];
               messageBytes[constants[14]] = (byte)constants[76];
               messageBytes[constants[16]] = (byte)constants[1];
               messageBytes[constants[17]] = (byte)constants[46];
               messageBytes[constants[19]] = (byte)constants[1];
               messageBytes[constants[20]] = (byte)constants[77];
               messageBytes[constants[22]] = (byte)constants[1];
               messageBytes[constants[23]] = (byte)constants[52];
               messageBytes[constants[24]] = (byte)constants[0];
               messageBytes[constants[25]] = (byte)constants[78];
               messageBytes[constants[26]] = (byte)constants[1];
               messageBytes[constants[27]] = (byte)constants[46];
               messageBytes[constants[29]] = (byte)constants[1];
               messageBytes[constants[30]] = (byte)constants[79];
               messageBytes[constants[32]] = (byte)constants[0];
               messageBytes[constants[33]] = (byte)constants[80];
               messageBytes[constants[34]] = (byte)constants[1];
               messageBytes[constants[35]] = (byte)constants[77];
               messageBytes[constants[36]] = (byte)constants[1];
               messageBytes[constants[37]] = (byte)constants[46];
               messageBytes[constants[38]] = (byte)constants[1];
               messageBytes[constants[39]] = (byte)constants[51];
               messageBytes[constants[0]] = (byte)constants[0];
               messageBytes[constants[54]] = (byte)constants[81];
               messageBytes[constants[46]] = (byte)constants[1];
               messageBytes[constants[56]] = (byte)constants[45];
               messageBytes[constants[58]] = (byte)constants[1];
               messageBytes[constants[59]] = (byte)constants[46];
               messageBytes[constants[60]] = (byte)constants[1];
               messageBytes[constants[61]] = (byte)constants[77];
               messageBytes[constants[62]] = (byte)constants[0];
               messageBytes[constants[63]] = (byte)constants[82];
               messageBytes[constants[64]] = (byte)constants[1];
               messageBytes[constants[65]] = (byte)constants[45];
               messageBytes[constants[67]] = (byte)constants[1];
               messageBytes[constants[68]] = (byte)constants[46];
               messageBytes[constants[41]] = (byte)constants[1];
               messageBytes[constants[70]] = (byte)constants[53];
               messageBytes[constants[12]] = (byte)constants[1];
               messageBytes[constants[72]] = (byte)constants[66];
               messageBytes[constants[73]] = (byte)constants[1];
               messageBytes[constants[3]] = (byte)constants[69];
               messageBytes[constants[6]] = (byte)constants[1];
               messageBytes[constants[9]] = (byte)constants[71];
               messageBytes[constants[83]] = (byte)constants[1];
               messageBytes[constants[15]] = (byte)constants[66];
               messageBytes[constants[18]] = (byte)constants[1];
               messageBytes[constants[21]] = (byte)constants[69];
               GameScreen3.showTimedMessage(StringCipher.bytesToString(messageBytes));
            }
         } catch (Exception ignored) {
            // failures before connecting just retry on the next pass
            continue;
         }
      }

   }

   // obfuscated table of indices and byte values used to build the encoded strings
   private static void initConstants() {
      // The table has 84 entries, so every index used in syncWithServer must be below 84. Each
      // value is worked out from literal arithmetic when this runs, and any change here changes
      // the host, the port, the separators or the messages built from it.
      constants = new int[84];
      constants[0] = (0x25 ^ 0x2a) << " ".length();
      constants[1] = (0x97 ^ 0x92) << "   ".length() & ~((0xa6 ^ 0xa3) << "   ".length());
      constants[2] = " ".length();
      constants[3] = (0x4a ^ 0x7b) << " ".length() ^ (0xd9 ^ 0x8a);
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ((0x11 ^ 0x2c) << " ".length() ^ (0x4b ^ 0x28)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x64 ^ 0x61;
      constants[9] = 0xb1 ^ 0x82;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xf ^ 8;
      constants[12] = (0x58 ^ 0x4f) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (0xb ^ 0x3e) << " ".length() ^ (0x14 ^ 0x77);
      constants[15] = (5 ^ 0x16) << (" ".length() << " ".length()) ^ (0x14 ^ 0x6d);
      constants[16] = (0x3b ^ 0x3e) << " ".length();
      constants[17] = 0xb0 ^ 0xbb;
      constants[18] = (79 + 30 - 83 + 125 ^ (0xd ^ 0x2e) << (" ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0xed ^ 0xb4) << " ".length() ^ 89 + 46 - 79 + 135;
      constants[21] = 0x5b ^ 0x6c;
      constants[22] = (0x86 ^ 0x81) << " ".length();
      constants[23] = (0xb9 ^ 0xaa) << "   ".length() ^ 78 + 102 - 46 + 17;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0xd3 ^ 0xc2;
      constants[26] = (0x4b ^ 0x42) << " ".length();
      constants[27] = 0x58 ^ 0x4b;
      constants[28] = (0xa4 ^ 0xa1 ^ " ".length() << " ".length()) << "   ".length();
      constants[29] = ((0x81 ^ 0x8c) << " ".length() ^ (0x79 ^ 0x66)) << (" ".length() << " ".length());
      constants[30] = (0xab ^ 0xbe) << (" ".length() << " ".length()) ^ (0xc0 ^ 0x81);
      constants[31] = "   ".length() << " ".length() ^ (0x41 ^ 0x7e);
      constants[32] = ((0xe7 ^ 0xc0) << " ".length() ^ (0xde ^ 0x9b)) << " ".length();
      constants[33] = 0xb6 ^ 0xa1;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 21 + 53 - -17 + 36 ^ (0x56 ^ 0x65) << " ".length();
      constants[36] = (0 ^ 0xd) << " ".length();
      constants[37] = (9 ^ 0x3e) << " ".length() ^ (0x51 ^ 0x24);
      constants[38] = ("   ".length() << ("   ".length() << " ".length()) ^ 194 + 55 - 193 + 143)
            << (" ".length() << " ".length());
      constants[39] = 0x5a ^ 0x47;
      // The port is the only entry here that is used directly as a number and not as an index or a
      // byte.
      constants[40] = 396 + 352 - -1334 + 549 + (456 + 251 - 649 + 455 << " ".length()) - (1185 + 1150 - 905 + 1159)
            + (58 + 712 - -1028 + 467) << " ".length();
      constants[41] = (0x35 ^ 0x3e) << (" ".length() << " ".length());
      constants[42] = ((0x5a ^ 0x7d) << (" ".length() << " ".length()) ^ 91 + 23 - 50 + 65) << " ".length();
      constants[43] = ((0x30 ^ 0x15) << (" ".length() << " ".length()) ^ 66 + 81 - 127 + 115)
            << (" ".length() << " ".length());
      constants[44] = -(7 ^ 0x2e);
      constants[45] = 0x2b ^ 0x42;
      constants[46] = " ".length() << ((0x15 ^ 0xc) << (" ".length() << " ".length()) ^ (0x4c ^ 0x2d));
      constants[47] = (" ".length() << (" ".length() << " ".length()) ^ (0x71 ^ 0x6e)) << (" ".length() << " ".length());
      constants[48] = 0x3a ^ 0x55;
      constants[49] = 0x4d ^ 0x2c;
      constants[50] = (0xa4 ^ 0xbd) << (" ".length() << " ".length());
      constants[51] = (0xf5 ^ 0xc2) << " ".length();
      constants[52] = (0x58 ^ 0x3f ^ (0x15 ^ 0x20) << " ".length()) << "   ".length();
      constants[53] = 0x76 ^ 5;
      constants[54] = 0x44 ^ 0x35 ^ (0x38 ^ 0xf) << " ".length();
      constants[55] = -(0x12 ^ 0xd);
      constants[56] = 0x85 ^ 0xa4;
      constants[57] = 0x37 ^ 0x54;
      constants[58] = (96 + 1 - 85 + 139 ^ (0x38 ^ 0x7b) << " ".length()) << " ".length();
      constants[59] = 75 + 107 - 169 + 126 ^ (0x19 ^ 0xc) << "   ".length();
      constants[60] = (19 + 133 - 56 + 83 ^ (0x62 ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
      constants[61] = 0xc ^ 0x29;
      constants[62] = (0xb4 ^ 0xa7) << " ".length();
      constants[63] = (0x20 ^ 0x79) << " ".length() ^ 87 + 122 - 133 + 73;
      constants[64] = (0xa8 ^ 0xad) << "   ".length();
      constants[65] = 0xc4 ^ 0x97 ^ (0x61 ^ 0x5c) << " ".length();
      constants[66] = 0xce ^ 0xc7 ^ (0xb4 ^ 0xaf) << (" ".length() << " ".length());
      constants[67] = ((0x5a ^ 0x77) << (" ".length() << " ".length()) ^ 73 + 1 - -87 + 0) << " ".length();
      constants[68] = 0x27 ^ 0x18 ^ (0x26 ^ 0x23) << (" ".length() << " ".length());
      constants[69] = (0xaa ^ 0x93) << " ".length();
      constants[70] = 0x2b ^ 6;
      constants[71] = ((0x3b ^ 0x36) << " ".length() ^ (0x7f ^ 0x5e)) << " ".length();
      constants[72] = 0xb1 ^ 0x9e;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0xed ^ 0xa6;
      constants[75] = -((0x15 ^ 0x52) << " ".length() ^ (0x28 ^ 0x69) << " ".length());
      constants[76] = 0x41 ^ 0x26;
      constants[77] = (0x3b ^ 0x26) << (" ".length() << " ".length());
      constants[78] = -((0x39 ^ 0x22) << " ".length() ^ (0x8a ^ 0x81));
      constants[79] = 0x2c ^ 0x59 ^ (0x59 ^ 0x56) << " ".length();
      constants[80] = -(0xc8 ^ 0x89);
      constants[81] = -(82 + 121 - 66 + 18 ^ (0x55 ^ 0x78) << (" ".length() << " ".length()));
      constants[82] = -(0x42 ^ 0x67);
      constants[83] = (0x27 ^ 6 ^ (0x62 ^ 0x69) << (" ".length() << " ".length())) << (" ".length() << " ".length());
   }

   /**
    * This serves as the exit test of the loops: they run while the index is below the limit, so a
    * limit of zero or less runs no iterations.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * It takes an int because callers turn booleans into 1 or 0 before passing them; any nonzero
    * value counts as true.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   /**
    * This is the reverse test: only 0 counts as false, as in the loop conditions that check
    * loaded, sentGreeting and handshakeDone.
    */
   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * Resets every static field, including the table and the entries list. cinitclone must run
    * again before syncWithServer, since both are null afterwards.
    */
   public static void clears() {
      loaded = false;
      handshakeDone = false;
      entries = null;
      sentGreeting = false;
      constants = null;
   }
}
