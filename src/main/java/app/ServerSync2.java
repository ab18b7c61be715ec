/*
 * Fetches game data from a server over a line-based text socket protocol and loads it into shared
 * static game state. The static initializer registers the class and fills the constants table,
 * which every constructor and the session loop read for array sizes, indexes and flags. runSession
 * polls: it sleeps, opens a socket, and sends a hello line until the server answers with the
 * expected reply. It then reads message lines, an entry list and an item list, and fills the
 * entries list and the GameMidlet item arrays. Failures show a timed message and the loop tries
 * again; clears resets the static state, after which cinitclone must run before further use.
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
 * Instances carry a position, mode, flags and level, while the session logic and its progress
 * flags are static and shared by every caller.
 */
public final class ServerSync2 {
   /**
    * Set by the two- and three-argument constructors; the no-argument constructor leaves it and
    * originY at 0.
    */
   public int originX;
   public int originY;
   /**
    * Set only by the three-argument constructor; otherwise it keeps the default 0.
    */
   public byte mode;
   /**
    * Starts as constants[0], which evaluates to 0.
    */
   public byte flags;
   /**
    * Starts as constants[1], which is the negated length of a one-character string, so -1 in every
    * constructor.
    */
   public short level;
   /**
    * Loop condition of runSession: the polling loop keeps running while this is false; clears
    * resets it to false.
    */
   public static boolean loaded;
   /**
    * True once the server's first reply matched the expected string; while false, each connection
    * first sends LoginScreen2.clientHello. It is recomputed from every reply, so a non-matching
    * reply turns it back off.
    */
   public static boolean handshakeOk;
   /**
    * Receives every trimmed entry from the server's entry list line; runSession appends without
    * clearing, so repeated successful reads add the same entries again. Set to null by clears.
    */
   public static ServerResponses entries;
   /**
    * Set true once a hello has been sent; while it is false, each loop pass shows the wait screen
    * before sleeping.
    */
   public static boolean awaitingReply;
   /**
    * Table of 85 ints filled by initConstants; runSession and all constructors read array sizes,
    * indexes and values from it, so it must be filled before either is used.
    */
   private static int[] constants;

   static {
      // Registers the class with Static under the number 59, then fills the static state; both
      // happen once, at class initialization.
      Static.regClass(59);
      cinitclone();
   }

   /**
    * Refills constants and replaces entries with an empty ServerResponses; it is also the way to
    * restore the class after clears. Constants come first because nothing else here works without
    * them.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerResponses();
   }

   /**
    * Position-only constructor; mode stays 0. It reads constants, so the static initializer, or
    * cinitclone after clears, must have run.
    */
   public ServerSync2(int originX, int originY) {
      this.flags = (byte)constants[0];
      this.level = (short)constants[1];
      this.originX = originX;
      this.originY = originY;
   }

   /**
    * Same as the two-argument form plus mode; the int is narrowed to a byte, so for example 300
    * becomes 44 and 200 becomes -56.
    */
   public ServerSync2(int originX, int originY, int mode) {
      this.flags = (byte)constants[0];
      this.level = (short)constants[1];
      this.originX = originX;
      this.originY = originY;
      this.mode = (byte)mode;
   }

   /**
    * Leaves originX, originY and mode at 0 and sets only the defaults taken from constants.
    */
   public ServerSync2() {
      this.flags = (byte)constants[0];
      this.level = (short)constants[1];
   }

   /**
    * Blocks the calling thread in a polling loop; each pass waits 3120 ms and then runs one full
    * connect, read and parse exchange. No exception escapes, because every failure path ends in
    * continue, and the loop ends only when loaded is true at the loop check.
    */
   public static void runSession() {
      "".length();
      if(" ".length() == -" ".length()) {
         return;
      }

      // Polls the server until the item data has been received and applied.
      while(!isZero(loaded ? 1 : 0)) {
         try {
            // The wait screen is shown on every pass until a hello has been sent, after which
            // awaitingReply stays true.
            if(isZero(awaitingReply ? 1 : 0)) {
               GameScreen3.showWaitTimed();
            }

            // The delay comes before the first connection too, so the server is contacted no
            // sooner than 3120 ms after the call. An InterruptedException here skips the attempt
            // through the outermost catch.
            Thread.sleep(3120L);
            // Builds the host name from a 30-byte table (constants[2] works out to 0x0F << 1) and
            // packs it with StringCipher.packBytesToString; the table is rebuilt on each pass.
            byte[] hostBytes = new byte[constants[2]];
            hostBytes[constants[0]] = (byte)constants[0];
            hostBytes[constants[3]] = (byte)constants[4];
            hostBytes[constants[5]] = (byte)constants[0];
            hostBytes[constants[6]] = (byte)constants[7];
            hostBytes[constants[8]] = (byte)constants[0];
            hostBytes[constants[9]] = (byte)constants[10];
            hostBytes[constants[11]] = (byte)constants[0];
            hostBytes[constants[12]] = (byte)constants[13];
            hostBytes[constants[14]] = (byte)constants[0];
            hostBytes[constants[15]] = (byte)constants[16];
            hostBytes[constants[17]] = (byte)constants[0];
            hostBytes[constants[18]] = (byte)constants[19];
            hostBytes[constants[20]] = (byte)constants[0];
            hostBytes[constants[21]] = (byte)constants[22];
            hostBytes[constants[23]] = (byte)constants[0];
            hostBytes[constants[24]] = (byte)constants[13];
            hostBytes[constants[25]] = (byte)constants[0];
            hostBytes[constants[26]] = (byte)constants[22];
            hostBytes[constants[27]] = (byte)constants[0];
            hostBytes[constants[28]] = (byte)constants[29];
            hostBytes[constants[30]] = (byte)constants[0];
            hostBytes[constants[31]] = (byte)constants[32];
            hostBytes[constants[33]] = (byte)constants[0];
            hostBytes[constants[34]] = (byte)constants[13];
            hostBytes[constants[35]] = (byte)constants[0];
            hostBytes[constants[36]] = (byte)constants[7];
            hostBytes[constants[37]] = (byte)constants[0];
            hostBytes[constants[38]] = (byte)constants[10];
            hostBytes[constants[39]] = (byte)constants[0];
            hostBytes[constants[40]] = (byte)constants[4];
            String host = StringCipher.packBytesToString(hostBytes);
            // constants[41] evaluates to 3333 << 1, that is 6666.
            int port = constants[41];

            try {
               // try-with-resources closes the socket, and with it both streams, when the exchange
               // finishes or throws.
               try(Socket socket = SocketFactory.open(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // The second argument is true because constants[3] is 1, so println flushes at
                  // once; without that, the hello could stay buffered while the following readLine
                  // blocks waiting for the server.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                  InputStream input = socket.getInputStream();
                  // Reader and writer both name UTF-8 explicitly instead of relying on the
                  // platform default charset.
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The hello goes out only until a reply has matched; once handshakeOk is true,
                  // later connections just read.
                  if(isZero(handshakeOk ? 1 : 0)) {
                     writer.println(LoginScreen2.clientHello);
                     awaitingReply = constants[3] != 0;
                  }

                  // At end of stream readLine returns null and trim throws NullPointerException,
                  // which lands in the connectError handler just like a failed connect.
                  String response = reader.readLine().trim();
                  // The expected reply is packed from a two-byte table, since constants[5] is 2.
                  byte[] okBytes = new byte[constants[5]];
                  okBytes[constants[0]] = (byte)constants[0];
                  okBytes[constants[3]] = (byte)constants[4];
                  handshakeOk = response.equals(StringCipher.packBytesToString(okBytes));
                  // After a match the server is expected to send, in this order: a header line, a
                  // line count, that many body lines, a footer line, the item list line and the
                  // entry list line.
                  if(isNonZero(handshakeOk ? 1 : 0)) {
                     String header = reader.readLine();
                     // A non-numeric count throws NumberFormatException outside the parse handler,
                     // so it is reported through connectError instead.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int lineIndex = constants[0];
                     "".length();
                     if(-"  ".length() > 0) {
                        return;
                     }

                     // Appends lineCount lines, each followed by the packed separator; a count of
                     // 0 or less leaves body empty. For example a count of 2 with lines a and b
                     // gives a, separator, b, separator.
                     for(; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] separatorBytes = new byte[constants[5]];
                        separatorBytes[constants[0]] = (byte)constants[0];
                        separatorBytes[constants[3]] = (byte)constants[17];
                        appended.append(StringCipher.packBytesToString(separatorBytes));
                     }

                     String footer = reader.readLine();
                     // Header, joined body and footer are queued as three separate elements of
                     // GameScreen4.messages3.
                     GameScreen4.messages3.addElement(header);
                     GameScreen4.messages3.addElement(body.toString());
                     GameScreen4.messages3.addElement(footer);
                     // Read now but parsed only after the entries, inside the parse handler.
                     String itemList = reader.readLine();
                     String entryList = reader.readLine();
                     // The entry list and the item list are split with the same separator, built
                     // from the same two-byte table.
                     byte[] listSeparatorBytes = new byte[constants[5]];
                     listSeparatorBytes[constants[0]] = (byte)constants[0];
                     listSeparatorBytes[constants[3]] = (byte)constants[42];
                     String[] entryParts = NetworkClient4.split(entryList, StringCipher.packBytesToString(listSeparatorBytes));
                     int entryIndex = constants[0];
                     "".length();
                     if(" ".length() << " ".length() > " ".length() << (" ".length() << " ".length())) {
                        return;
                     }

                     // Trims each part before adding it; the list is only appended to, so entries
                     // from earlier passes remain.
                     for(; !isAtLeast(entryIndex, entryParts.length); entryIndex++) {
                        entries.addElement(entryParts[entryIndex].trim());
                     }

                     // Cleared before item parsing, so it is null even when parsing then fails.
                     GameScreen3.activeDialog = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[constants[5]];
                        itemSeparatorBytes[constants[0]] = (byte)constants[0];
                        itemSeparatorBytes[constants[3]] = (byte)constants[42];
                        String[] itemParts = NetworkClient4.split(itemList, StringCipher.packBytesToString(itemSeparatorBytes));
                        // All five GameMidlet arrays are replaced with arrays sized to the item
                        // count before parsing; if an item fails, the slots from that item on stay
                        // null or 0, and the arrays stay the new ones.
                        GameMidlet.itemNames = new String[itemParts.length];
                        GameMidlet.itemValues = new String[itemParts.length];
                        GameMidlet.itemCodes = new short[itemParts.length];
                        GameMidlet.itemFlags = new byte[itemParts.length];
                        GameMidlet.itemIds = new int[itemParts.length];
                        int itemIndex = constants[0];
                        "".length();
                        if(" ".length() == -" ".length()) {
                           return;
                        }

                        // Each item must split into at least four fields: name, value, a short
                        // code and a byte flag; extra fields are ignored. Fewer fields, or numbers
                        // out of range such as 200 for the byte, throw into the parseError
                        // handler.
                        for(; !isAtLeast(itemIndex, itemParts.length); itemIndex++) {
                           String item = itemParts[itemIndex].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[5]];
                           fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                           fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                           String[] fields = NetworkClient4.split(item, StringCipher.packBytesToString(fieldSeparatorBytes));
                           GameMidlet.itemNames[itemIndex] = fields[constants[0]];
                           GameMidlet.itemValues[itemIndex] = fields[constants[3]];
                           GameMidlet.itemCodes[itemIndex] = Short.parseShort(fields[constants[5]]);
                           GameMidlet.itemFlags[itemIndex] = Byte.parseByte(fields[constants[6]]);
                           // The id is the item's position in the list, so ids run from 0 to the
                           // item count minus one.
                           GameMidlet.itemIds[itemIndex] = itemIndex;
                        }

                        // These run only when every item parsed: the items are saved,
                        // RecordStoreSync.deleteAll is called, objects are reinitialized and the
                        // main menu is entered, in that order.
                        GameMidlet.saveItems();
                        RecordStoreSync.deleteAll();
                        GameScreen3.initObjects();
                        GameScreen3.mainMenu.enter();
                        loaded = constants[0] != 0;
                     } catch (Exception parseError) {
                        byte[] parseErrorBytes = new byte[constants[7]];
                        parseErrorBytes[constants[0]] = (byte)constants[0];
                        parseErrorBytes[constants[3]] = (byte)constants[44];
                        parseErrorBytes[constants[5]] = (byte)constants[2];
                        parseErrorBytes[constants[6]] = (byte)constants[45];
                        parseErrorBytes[constants[8]] = (byte)constants[0];
                        parseErrorBytes[constants[9]] = (byte)constants[46];
                        parseErrorBytes[constants[11]] = (byte)constants[0];
                        parseErrorBytes[constants[12]] = (byte)constants[47];
                        parseErrorBytes[constants[14]] = (byte)constants[0];
                        parseErrorBytes[constants[15]] = (byte)constants[48];
                        parseErrorBytes[constants[17]] = (byte)constants[0];
                        parseErrorBytes[constants[18]] = (byte)constants[49];
                        parseErrorBytes[constants[20]] = (byte)constants[0];
                        parseErrorBytes[constants[21]] = (byte)constants[50];
                        parseErrorBytes[constants[23]] = (byte)constants[0];
                        parseErrorBytes[constants[24]] = (byte)constants[51];
                        parseErrorBytes[constants[25]] = (byte)constants[0];
                        parseErrorBytes[constants[26]] = (byte)constants[47];
                        parseErrorBytes[constants[27]] = (byte)constants[0];
                        parseErrorBytes[constants[28]] = (byte)constants[51];
                        parseErrorBytes[constants[30]] = (byte)constants[0];
                        parseErrorBytes[constants[31]] = (byte)constants[50];
                        parseErrorBytes[constants[33]] = (byte)constants[0];
                        parseErrorBytes[constants[34]] = (byte)constants[52];
                        parseErrorBytes[constants[35]] = (byte)constants[0];
                        parseErrorBytes[constants[36]] = (byte)constants[53];
                        parseErrorBytes[constants[37]] = (byte)constants[0];
                        parseErrorBytes[constants[38]] = (byte)constants[47];
                        parseErrorBytes[constants[39]] = (byte)constants[0];
                        parseErrorBytes[constants[40]] = (byte)constants[54];
                        parseErrorBytes[constants[2]] = (byte)constants[0];
                        parseErrorBytes[constants[55]] = (byte)constants[56];
                        parseErrorBytes[constants[47]] = (byte)constants[0];
                        parseErrorBytes[constants[57]] = (byte)constants[58];
                        parseErrorBytes[constants[59]] = (byte)constants[0];
                        parseErrorBytes[constants[60]] = (byte)constants[53];
                        parseErrorBytes[constants[61]] = (byte)constants[0];
                        parseErrorBytes[constants[62]] = (byte)constants[47];
                        parseErrorBytes[constants[63]] = (byte)constants[0];
                        parseErrorBytes[constants[64]] = (byte)constants[54];
                        parseErrorBytes[constants[65]] = (byte)constants[0];
                        parseErrorBytes[constants[66]] = (byte)constants[67];
                        parseErrorBytes[constants[68]] = (byte)constants[0];
                        parseErrorBytes[constants[69]] = (byte)constants[70];
                        parseErrorBytes[constants[42]] = (byte)constants[0];
                        parseErrorBytes[constants[71]] = (byte)constants[72];
                        parseErrorBytes[constants[13]] = (byte)constants[0];
                        parseErrorBytes[constants[73]] = (byte)constants[67];
                        parseErrorBytes[constants[74]] = (byte)constants[0];
                        parseErrorBytes[constants[4]] = (byte)constants[70];
                        GameScreen3.showTimedMessage(StringCipher.packBytesToString(parseErrorBytes));
                        "".length();
                        if(null != null) {
                           return;
                        }
                     }

                     "".length();
                     if(" ".length() <= 0) {
                        return;
                     }
                  } else {
                     // On a mismatched reply the server's next line is shown as the message and
                     // the connection closes.
                     GameScreen3.showTimedMessage(reader.readLine());
                  }
               }

               // A finished exchange, successful or not, goes straight back to the loop check; the
               // socket is already closed by then.
               continue;
            } catch (Exception connectError) {
               connectError.printStackTrace();
               byte[] failureBytes = new byte[constants[29]];
               failureBytes[constants[0]] = (byte)constants[0];
               failureBytes[constants[3]] = (byte)constants[75];
               failureBytes[constants[5]] = (byte)constants[0];
               failureBytes[constants[6]] = (byte)constants[53];
               failureBytes[constants[8]] = (byte)constants[0];
               failureBytes[constants[9]] = (byte)constants[76];
               failureBytes[constants[11]] = (byte)constants[0];
               failureBytes[constants[12]] = (byte)constants[52];
               failureBytes[constants[14]] = (byte)constants[0];
               failureBytes[constants[15]] = (byte)constants[77];
               failureBytes[constants[17]] = (byte)constants[0];
               failureBytes[constants[18]] = (byte)constants[47];
               failureBytes[constants[20]] = (byte)constants[0];
               failureBytes[constants[21]] = (byte)constants[78];
               failureBytes[constants[23]] = (byte)constants[0];
               failureBytes[constants[24]] = (byte)constants[53];
               failureBytes[constants[25]] = (byte)constants[2];
               failureBytes[constants[26]] = (byte)constants[79];
               failureBytes[constants[27]] = (byte)constants[0];
               failureBytes[constants[28]] = (byte)constants[47];
               failureBytes[constants[30]] = (byte)constants[0];
               failureBytes[constants[31]] = (byte)constants[80];
               failureBytes[constants[33]] = (byte)constants[2];
               failureBytes[constants[34]] = (byte)constants[81];
               failureBytes[constants[35]] = (byte)constants[0];
               failureBytes[constants[36]] = (byte)constants[78];
               failureBytes[constants[37]] = (byte)constants[0];
               failureBytes[constants[38]] = (byte)constants[47];
               failureBytes[constants[39]] = (byte)constants[0];
               failureBytes[constants[40]] = (byte)constants[52];
               failureBytes[constants[2]] = (byte)constants[2];
               failureBytes[constants[55]] = (byte)constants[82];
               failureBytes[constants[47]] = (byte)constants[0];
               failureBytes[constants[57]] = (byte)constants[46];
               failureBytes[constants[59]] = (byte)constants[0];
               failureBytes[constants[60]] = (byte)constants[47];
               failureBytes[constants[61]] = (byte)constants[0];
               failureBytes[constants[62]] = (byte)constants[78];
               failureBytes[constants[63]] = (byte)constants[2];
               failureBytes[constants[64]] = (byte)constants[83];
               failureBytes[constants[65]] = (byte)constants[0];
               failureBytes[constants[66]] = (byte)constants[46];
               failureBytes[constants[68]] = (byte)constants[0];
               failureBytes[constants[69]] = (byte)constants[47];
               failureBytes[constants[42]] = (byte)constants[0];
               failureBytes[constants[71]] = (byte)constants[54];
               failureBytes[constants[13]] = (byte)constants[0];
               failureBytes[constants[73]] = (byte)constants[67];
               failureBytes[constants[74]] = (byte)constants[0];
               failureBytes[constants[4]] = (byte)constants[70];
               failureBytes[constants[7]] = (byte)constants[0];
               failureBytes[constants[10]] = (byte)constants[72];
               failureBytes[constants[84]] = (byte)constants[0];
               failureBytes[constants[16]] = (byte)constants[67];
               failureBytes[constants[19]] = (byte)constants[0];
               failureBytes[constants[22]] = (byte)constants[70];
               GameScreen3.showTimedMessage(StringCipher.packBytesToString(failureBytes));
            }
         } catch (Exception ignored) {
            continue;
         }

         "".length();
         if(-(0x1d ^ 0x19) > 0) {
            return;
         }
      }
   }

   /**
    * Fills all 85 slots by evaluating integer expressions; slots 0, 3, 5 and 6 hold 0, 1, 2 and 3
    * and serve as indexes and flags throughout runSession.
    */
   private static void initConstants() {
      constants = new int[85];
      // Works out to 0: 125 + 156 - 209 + 157 is 229, and 229 ^ (81 << 1) is 71; the right side is
      // 50 ^ 117 ^ -1, which is ~71, and 71 & ~71 is 0. Every array in runSession uses this slot
      // as index 0.
      constants[0] = (125 + 156 - 209 + 157 ^ (0x38 ^ 0x69) << " ".length()) & ((0x9f ^ 0x86) << " ".length() ^ (0x1d ^ 0x68) ^ -" ".length());
      // -1, copied into level by every constructor.
      constants[1] = -" ".length();
      constants[2] = (0x8e ^ 0x81) << " ".length();
      constants[3] = " ".length();
      constants[4] = 154 ^ 171;
      constants[5] = " ".length() << " ".length();
      constants[6] = "   ".length();
      constants[7] = (0x76 ^ 0x73 ^ (0xb7 ^ 0xb0) << (" ".length() << " ".length())) << " ".length();
      constants[8] = " ".length() << (" ".length() << " ".length());
      constants[9] = 103 ^ 28 ^ (80 ^ 111) << " ".length();
      constants[10] = 50 ^ 1;
      constants[11] = "   ".length() << " ".length();
      constants[12] = 194 ^ 197;
      constants[13] = (5 ^ 18) << " ".length();
      constants[14] = " ".length() << "   ".length();
      constants[15] = 159 ^ 150;
      constants[16] = (212 ^ 197) << (" ".length() << " ".length()) ^ (97 ^ 16);
      constants[17] = (159 ^ 154) << " ".length();
      constants[18] = 17 ^ 26;
      constants[19] = (99 + 48 - 33 + 13 ^ (181 ^ 172) << (" ".length() << " ".length())) << " ".length();
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 50 ^ 63;
      constants[22] = (109 ^ 104) << "   ".length() ^ (102 ^ 121);
      constants[23] = (" ".length() << (192 ^ 197) ^ (64 ^ 103)) << " ".length();
      constants[24] = (61 ^ 38) << " ".length() ^ (154 ^ 163);
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 178 ^ 163;
      constants[27] = (42 ^ 35) << " ".length();
      constants[28] = 24 ^ 11;
      constants[29] = (117 ^ 114) << "   ".length();
      constants[30] = (167 ^ 190 ^ (27 ^ 28) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[31] = 53 ^ 32;
      constants[32] = 100 ^ 93;
      constants[33] = (40 ^ 39 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
      constants[34] = 134 + 74 - 155 + 108 ^ (109 ^ 54) << " ".length();
      constants[35] = "   ".length() << "   ".length();
      constants[36] = 167 ^ 190;
      constants[37] = (99 ^ 110) << " ".length();
      constants[38] = 125 ^ 102;
      constants[39] = (144 ^ 151) << (" ".length() << " ".length());
      constants[40] = 150 ^ 139;
      // Shift binds looser than addition, so this is (1832 + 245 - 103 + 1359) << 1, that is 3333
      // << 1 = 6666, the port runSession connects to.
      constants[41] = 1832 + 245 - 103 + 1359 << " ".length();
      constants[42] = (69 ^ 78) << (" ".length() << " ".length());
      constants[43] = ((252 ^ 177) << " ".length() ^ 68 + 51 - -11 + 5) << " ".length();
      constants[44] = ((134 ^ 147) << " ".length() ^ (139 ^ 178)) << (" ".length() << " ".length());
      constants[45] = -((12 ^ 19) << (" ".length() << " ".length()) ^ (229 ^ 176));
      constants[46] = 62 ^ 87;
      constants[47] = " ".length() << (136 + 9 - 88 + 104 ^ (55 ^ 30) << (" ".length() << " ".length()));
      constants[48] = (6 ^ 29) << (" ".length() << " ".length());
      constants[49] = 126 ^ 109 ^ (160 ^ 191) << (" ".length() << " ".length());
      constants[50] = 246 ^ 151;
      constants[51] = (73 ^ 80) << (" ".length() << " ".length());
      constants[52] = ((108 ^ 69) << " ".length() ^ (110 ^ 11)) << " ".length();
      constants[53] = (11 + 41 - -74 + 15 ^ " ".length() << (44 ^ 43)) << "   ".length();
      constants[54] = 200 ^ 187;
      constants[55] = 123 ^ 100;
      constants[56] = -(18 ^ 85 ^ (144 ^ 155) << "   ".length());
      constants[57] = (22 ^ 61) << " ".length() ^ (122 ^ 13);
      constants[58] = 89 ^ 58;
      constants[59] = (116 ^ 101) << " ".length();
      constants[60] = 98 ^ 53 ^ (141 ^ 144) << (" ".length() << " ".length());
      constants[61] = (3 ^ 10) << (" ".length() << " ".length());
      constants[62] = (102 ^ 121) << " ".length() ^ (122 ^ 97);
      constants[63] = (63 ^ 44) << " ".length();
      constants[64] = (100 ^ 111) << " ".length() ^ (64 ^ 113);
      constants[65] = (192 ^ 197) << "   ".length();
      constants[66] = 153 ^ 176;
      constants[67] = 125 ^ 94 ^ (159 ^ 188) << " ".length();
      constants[68] = (27 ^ 114 ^ (102 ^ 121) << (" ".length() << " ".length())) << " ".length();
      constants[69] = 62 ^ 37 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[70] = (91 ^ 98) << " ".length();
      constants[71] = 162 + 149 - 166 + 36 ^ (33 ^ 50) << "   ".length();
      constants[72] = (161 ^ 154) << " ".length();
      constants[73] = "   ".length() << "   ".length() ^ (18 ^ 37);
      constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[75] = 76 ^ 7;
      constants[76] = -((110 ^ 81) << " ".length() ^ (168 ^ 145) << " ".length());
      constants[77] = 228 ^ 131;
      constants[78] = (35 ^ 62) << (" ".length() << " ".length());
      constants[79] = -(47 ^ 32 ^ (155 ^ 130) << " ".length());
      constants[80] = 0 ^ 19 ^ (59 ^ 52) << "   ".length();
      constants[81] = -(222 ^ 193 ^ (80 ^ 127) << " ".length());
      constants[82] = -(91 ^ 116);
      constants[83] = -(143 ^ 128 ^ (185 ^ 172) << " ".length());
      constants[84] = (141 ^ 162 ^ (52 ^ 37) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * The loops in runSession stop once this returns true, so they visit indexes from the start
    * value up to limit minus one.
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

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets all static state to defaults and drops constants and entries. Until cinitclone runs
    * again, constructors throw NullPointerException on constants, and in runSession the same
    * exception is caught by the outermost handler on every pass.
    */
   public static void clears() {
      loaded = false;
      handshakeOk = false;
      entries = null;
      awaitingReply = false;
      constants = null;
   }

}
