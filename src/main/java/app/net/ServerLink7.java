/*
 * Keeps a client in touch with a game server and also tests whether a point lies in the visible
 * map area. pollServer loops while done is true: it waits, opens a fresh socket, writes a login
 * request once, reads a line-based reply and moves its parts into Inbox.messages, the static list
 * and the Catalog arrays before refreshing the game. Instances store a position, and isHit checks
 * it against the GameMap view and the creature that the constructor picked into selectedEntry. All
 * code here reads the static constants table. The static initializer fills that table, and clears
 * nulls it, so cinitclone must run again before anything else is used after clears.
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

public final class ServerLink7 {
   /**
    * Set to constants[0] by the constructor and not changed by the code here.
    */
   public int counter;
   public byte marker;
   public int state;
   /**
    * Shared by all instances: the latest constructor call may overwrite it, and isHit reads it.
    * When it is null, isHit skips the status test.
    */
   public static Creature selectedEntry;
   /**
    * pollServer runs only while this is true. It starts false, so pollServer returns at once
    * unless other code sets it first. A fully parsed catalog reply sets it back to false.
    */
   public static boolean done;
   /**
    * Set from each reply's first line. While it is true, pollServer writes no login request, and a
    * rejected reply turns it false again so the next round logs in anew.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed entries of the reply's list line. Nothing here empties it between
    * rounds, so each accepted reply appends more.
    */
   public static ServerSession4 list;
   /**
    * Becomes true once a login request has been written, and after that Game.prepareLogin is no
    * longer called. Only clears resets it.
    */
   public static boolean pendingSend;
   /**
    * The values serve as array indices, array lengths, byte values, flags and the port. Every
    * method and the constructor index into it, so it must be filled before first use.
    */
   private static int[] constants;

   static {
      // The constants table and list are built here, at class load, before any instance or static
      // method can read them.
      Static.regClass(146);
      cinitclone();
   }

   public static void cinitclone() {
      // The table is filled first, because ServerSession4 is created afterwards and nothing here
      // depends on the reverse order.
      initConstants();
      list = new ServerSession4();
   }

   // True when the point lies inside the visible map area and the selected creature is not in status 8.
   public final boolean isHit() {
      // The tests run left, right, top, bottom, then creature status, and the first failing test
      // returns false. The right and bottom edges are inclusive. With constants[1] equal to 30,
      // viewY 100 and viewHeight 200, any posY from 100 through 330 passes the vertical tests.
      if (intLess(this.posX, GameMap.viewX)) {
         // constants[0] evaluates to 0, so each of these early returns yields false. The last
         // branch reads constants[3], which is 1, and yields true.
         return constants[0] != 0;
      } else if (intGreater(this.posX, GameMap.viewX + GameMap.viewWidth)) {
         return constants[0] != 0;
      } else if (intLess(this.posY, GameMap.viewY)) {
         return constants[0] != 0;
      } else if (intGreater(this.posY, GameMap.viewY + GameMap.viewHeight + constants[1])) {
         return constants[0] != 0;
      } else if (isNotNull(selectedEntry) && intEquals(selectedEntry.status, constants[2])) {
         return constants[0] != 0;
      } else {
         return constants[3] != 0;
      }
   }

   // Keeps contacting the server while the flag is set; a complete reply loads the catalog and clears it.
   public static void pollServer() {
      // Every exception thrown inside an iteration is caught below, so the loop stops only through
      // the done check or a non-Exception throwable.
      while(true) {
         try {
            if (isZero(done ? 1 : 0)) {
               return;
            }

            try {
               // Login preparation is repeated before each attempt until a request has actually
               // been written over a socket.
               if (isZero(pendingSend ? 1 : 0)) {
                  Game.prepareLogin();
               }

               // The pause comes before every connection, the first one included, so the first
               // contact happens about 3.1 seconds after the call. An interruption here goes to
               // the connection-error handler, and the loop goes on.
               Thread.sleep(3120L);
               // The host name is assembled byte by byte into a 30-byte array and turned into text
               // by TextCodec.decode.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[3]] = (byte)constants[5];
               hostBytes[constants[6]] = (byte)constants[0];
               hostBytes[constants[7]] = (byte)constants[8];
               hostBytes[constants[9]] = (byte)constants[0];
               hostBytes[constants[10]] = (byte)constants[11];
               hostBytes[constants[12]] = (byte)constants[0];
               hostBytes[constants[13]] = (byte)constants[14];
               hostBytes[constants[2]] = (byte)constants[0];
               hostBytes[constants[15]] = (byte)constants[16];
               hostBytes[constants[17]] = (byte)constants[0];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[0];
               hostBytes[constants[24]] = (byte)constants[14];
               hostBytes[constants[25]] = (byte)constants[0];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[0];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[0];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[0];
               hostBytes[constants[34]] = (byte)constants[14];
               hostBytes[constants[35]] = (byte)constants[0];
               hostBytes[constants[36]] = (byte)constants[8];
               hostBytes[constants[37]] = (byte)constants[0];
               hostBytes[constants[38]] = (byte)constants[11];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[5];
               String host = TextCodec.decode(hostBytes);
               int port = constants[41];

               // try-with-resources closes the socket at the end of every round, so each poll uses
               // a new connection and no stream outlives the block.
               try (Socket socket = Connections.open(host, port)) {
                  OutputStream out = socket.getOutputStream();
                  // constants[3] is 1, so the autoflush argument is true and println sends the
                  // login request at once, before the blocking read below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[3] != 0);
                  InputStream in = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(Account.loginRequest);
                     pendingSend = constants[3] != 0;
                  }

                  // If the server sends nothing more, the resulting exception is handled by the
                  // connection-error branch, like any other read failure.
                  String reply = reader.readLine().trim();
                  // The expected acknowledgement is built from a two-byte array. An exact match
                  // after trimming counts as success, and any other text is treated as a
                  // rejection.
                  byte[] okBytes = new byte[constants[6]];
                  okBytes[constants[0]] = (byte)constants[0];
                  okBytes[constants[3]] = (byte)constants[5];
                  authenticated = reply.equals(TextCodec.decode(okBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     // A success reply is expected to continue with a title, a line count, that
                     // many body lines, a footer, a catalog line and a list line, in this order. A
                     // non-numeric count throws and lands in the connection-error handler, and a
                     // count of zero or less leaves the body empty.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // Each body line is followed by the decoded separator, so lines "a" and "b"
                     // become a, separator, b, separator. A null line is appended as the text
                     // "null" by StringBuffer.append.
                     for(int i = constants[0]; !intAtLeast(i, lineCount); ++i) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] separatorBytes = new byte[constants[6]];
                        separatorBytes[constants[0]] = (byte)constants[0];
                        separatorBytes[constants[3]] = (byte)constants[17];
                        appended.append(TextCodec.decode(separatorBytes));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer go in as three consecutive elements. They are added
                     // before the catalog is parsed, so they stay even when parsing below fails.
                     Inbox.messages.addElement(title);
                     Inbox.messages.addElement(body.toString());
                     Inbox.messages.addElement(footer);
                     // The catalog line arrives before the list line but is parsed after the list
                     // is filled.
                     String catalogLine = reader.readLine();
                     String listLine = reader.readLine();
                     // The list and the catalog records are split on the same separator, built
                     // from constants[42].
                     byte[] listSeparatorBytes = new byte[constants[6]];
                     listSeparatorBytes[constants[0]] = (byte)constants[0];
                     listSeparatorBytes[constants[3]] = (byte)constants[42];
                     String[] entries = TextUtil.splitString(listLine, TextCodec.decode(listSeparatorBytes));

                     for(int i = constants[0]; !intAtLeast(i, entries.length); ++i) {
                        list.addElement(entries[i].trim());
                     }

                     // The cache is dropped before the Catalog arrays are replaced, and
                     // Game.reload follows once they are complete.
                     Game.cache = null;

                     try {
                        byte[] recordSeparatorBytes = new byte[constants[6]];
                        recordSeparatorBytes[constants[0]] = (byte)constants[0];
                        recordSeparatorBytes[constants[3]] = (byte)constants[42];
                        String[] records = TextUtil.splitString(catalogLine, TextCodec.decode(recordSeparatorBytes));
                        // All five arrays are newly allocated with one slot per record, so the old
                        // catalog data is replaced rather than merged.
                        Catalog.names = new String[records.length];
                        Catalog.labels = new String[records.length];
                        Catalog.values = new short[records.length];
                        Catalog.kinds = new byte[records.length];
                        Catalog.order = new int[records.length];

                        for(int i = constants[0]; !intAtLeast(i, records.length); ++i) {
                           String record = records[i].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[6]];
                           fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                           fieldSeparatorBytes[constants[3]] = (byte)constants[43];
                           // Each record needs at least four fields: name, label, a short value
                           // and a byte kind. Fewer fields, or numbers that do not parse or fall
                           // outside the short or byte range, throw into the parse-error handler
                           // below.
                           String[] fields = TextUtil.splitString(record, TextCodec.decode(fieldSeparatorBytes));
                           Catalog.names[i] = fields[constants[0]];
                           Catalog.labels[i] = fields[constants[3]];
                           Catalog.values[i] = Short.parseShort(fields[constants[6]]);
                           Catalog.kinds[i] = Byte.parseByte(fields[constants[7]]);
                           // The order starts as the identity mapping, record i at position i,
                           // before Catalog.rebuild runs.
                           Catalog.order[i] = i;
                        }

                        // Rebuild, view refresh, game reload and screen refresh happen in that
                        // order, only after every record parsed.
                        Catalog.rebuild();
                        CatalogView.refresh();
                        Game.reload();
                        Game.screen.refresh();
                        // constants[0] is 0, so this sets done to false and the loop returns at
                        // its next check.
                        done = constants[0] != 0;
                     } catch (Exception parseError) {
                        byte[] errorBytes = new byte[constants[8]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[3]] = (byte)constants[44];
                        errorBytes[constants[6]] = (byte)constants[1];
                        errorBytes[constants[7]] = (byte)constants[45];
                        errorBytes[constants[9]] = (byte)constants[0];
                        errorBytes[constants[10]] = (byte)constants[46];
                        errorBytes[constants[12]] = (byte)constants[0];
                        errorBytes[constants[13]] = (byte)constants[47];
                        errorBytes[constants[2]] = (byte)constants[0];
                        errorBytes[constants[15]] = (byte)constants[48];
                        errorBytes[constants[17]] = (byte)constants[0];
                        errorBytes[constants[18]] = (byte)constants[49];
                        errorBytes[constants[20]] = (byte)constants[0];
                        errorBytes[constants[21]] = (byte)constants[50];
                        errorBytes[constants[23]] = (byte)constants[0];
                        errorBytes[constants[24]] = (byte)constants[51];
                        errorBytes[constants[25]] = (byte)constants[0];
                        errorBytes[constants[26]] = (byte)constants[47];
                        errorBytes[constants[27]] = (byte)constants[0];
                        errorBytes[constants[28]] = (byte)constants[51];
                        errorBytes[constants[30]] = (byte)constants[0];
                        errorBytes[constants[31]] = (byte)constants[50];
                        errorBytes[constants[33]] = (byte)constants[0];
                        errorBytes[constants[34]] = (byte)constants[52];
                        errorBytes[constants[35]] = (byte)constants[0];
                        errorBytes[constants[36]] = (byte)constants[53];
                        errorBytes[constants[37]] = (byte)constants[0];
                        errorBytes[constants[38]] = (byte)constants[47];
                        errorBytes[constants[39]] = (byte)constants[0];
                        errorBytes[constants[40]] = (byte)constants[54];
                        errorBytes[constants[1]] = (byte)constants[0];
                        errorBytes[constants[55]] = (byte)constants[56];
                        errorBytes[constants[47]] = (byte)constants[0];
                        errorBytes[constants[57]] = (byte)constants[58];
                        errorBytes[constants[59]] = (byte)constants[0];
                        errorBytes[constants[60]] = (byte)constants[53];
                        errorBytes[constants[61]] = (byte)constants[0];
                        errorBytes[constants[62]] = (byte)constants[47];
                        errorBytes[constants[63]] = (byte)constants[0];
                        errorBytes[constants[64]] = (byte)constants[54];
                        errorBytes[constants[65]] = (byte)constants[0];
                        errorBytes[constants[66]] = (byte)constants[67];
                        errorBytes[constants[68]] = (byte)constants[0];
                        errorBytes[constants[69]] = (byte)constants[70];
                        errorBytes[constants[42]] = (byte)constants[0];
                        errorBytes[constants[71]] = (byte)constants[72];
                        errorBytes[constants[14]] = (byte)constants[0];
                        errorBytes[constants[73]] = (byte)constants[67];
                        errorBytes[constants[74]] = (byte)constants[0];
                        errorBytes[constants[5]] = (byte)constants[70];
                        Game.showMessage(TextCodec.decode(errorBytes));
                     }
                  } else {
                     // On a rejected reply, the following line is shown to the user as it arrives.
                     // authenticated is now false, so the next round writes the login request
                     // again.
                     Game.showMessage(reader.readLine());
                  }
               } catch (Exception connectionError) {
                  connectionError.printStackTrace();
                  byte[] errorBytes = new byte[constants[29]];
                  errorBytes[constants[0]] = (byte)constants[0];
                  errorBytes[constants[3]] = (byte)constants[75];
                  errorBytes[constants[6]] = (byte)constants[0];
                  errorBytes[constants[7]] = (byte)constants[53];
                  errorBytes[constants[9]] = (byte)constants[0];
                  errorBytes[constants[10]] = (byte)constants[76];
                  errorBytes[constants[12]] = (byte)constants[0];
                  errorBytes[constants[13]] = (byte)constants[52];
                  errorBytes[constants[2]] = (byte)constants[0];
                  errorBytes[constants[15]] = (byte)constants[77];
                  errorBytes[constants[17]] = (byte)constants[0];
                  errorBytes[constants[18]] = (byte)constants[47];
                  errorBytes[constants[20]] = (byte)constants[0];
                  errorBytes[constants[21]] = (byte)constants[78];
                  errorBytes[constants[23]] = (byte)constants[0];
                  errorBytes[constants[24]] = (byte)constants[53];
                  errorBytes[constants[25]] = (byte)constants[1];
                  errorBytes[constants[26]] = (byte)constants[79];
                  errorBytes[constants[27]] = (byte)constants[0];
                  errorBytes[constants[28]] = (byte)constants[47];
                  errorBytes[constants[30]] = (byte)constants[0];
                  errorBytes[constants[31]] = (byte)constants[80];
                  errorBytes[constants[33]] = (byte)constants[1];
                  errorBytes[constants[34]] = (byte)constants[81];
                  errorBytes[constants[35]] = (byte)constants[0];
                  errorBytes[constants[36]] = (byte)constants[78];
                  errorBytes[constants[37]] = (byte)constants[0];
                  errorBytes[constants[38]] = (byte)constants[47];
                  errorBytes[constants[39]] = (byte)constants[0];
                  errorBytes[constants[40]] = (byte)constants[52];
                  errorBytes[constants[1]] = (byte)constants[1];
                  errorBytes[constants[55]] = (byte)constants[82];
                  errorBytes[constants[47]] = (byte)constants[0];
                  errorBytes[constants[57]] = (byte)constants[46];
                  errorBytes[constants[59]] = (byte)constants[0];
                  errorBytes[constants[60]] = (byte)constants[47];
                  errorBytes[constants[61]] = (byte)constants[0];
                  errorBytes[constants[62]] = (byte)constants[78];
                  errorBytes[constants[63]] = (byte)constants[1];
                  errorBytes[constants[64]] = (byte)constants[83];
                  errorBytes[constants[65]] = (byte)constants[0];
                  errorBytes[constants[66]] = (byte)constants[46];
                  errorBytes[constants[68]] = (byte)constants[0];
                  errorBytes[constants[69]] = (byte)constants[47];
                  errorBytes[constants[42]] = (byte)constants[0];
                  errorBytes[constants[71]] = (byte)constants[54];
                  errorBytes[constants[14]] = (byte)constants[0];
                  errorBytes[constants[73]] = (byte)constants[67];
                  errorBytes[constants[74]] = (byte)constants[0];
                  errorBytes[constants[5]] = (byte)constants[70];
                  errorBytes[constants[8]] = (byte)constants[0];
                  errorBytes[constants[11]] = (byte)constants[72];
                  errorBytes[constants[84]] = (byte)constants[0];
                  errorBytes[constants[16]] = (byte)constants[67];
                  errorBytes[constants[19]] = (byte)constants[0];
                  errorBytes[constants[22]] = (byte)constants[70];
                  Game.showMessage(TextCodec.decode(errorBytes));
               }

            } catch (Exception ignored) {
            }
         } catch (Throwable thrown) {
            throw rethrow(thrown);
         }
      }
   }

   // Fills the table of integer constants used throughout this class.
   private static void initConstants() {
      constants = new int[85];
      // 9 ^ 4 is 13, and shifted left by one it is 26. Masking 26 with ~26 leaves 0, the value
      // every false flag and zero index here relies on.
      constants[0] = (9 ^ 4) << 1 & ~((11 ^ 6) << 1);
      // 77 ^ 66 is 15, and the shift gives 30. It is the host array's length and the extra margin
      // below the view in isHit.
      constants[1] = (77 ^ 66) << 1;
      // Evaluates to 8. It is used both as an array index and as the creature status that makes
      // isHit return false.
      constants[2] = 1 << 3;
      constants[3] = 1;
      constants[4] = (122 ^ 31) << 1;
      constants[5] = (190 ^ 199) << 1 ^ 85 + 29 - 39 + 120;
      constants[6] = 1 << 1;
      constants[7] = 3;
      constants[8] = (116 ^ 109) << 1;
      constants[9] = 1 << (1 << 1);
      constants[10] = 1 << (26 ^ 29) ^ 47 + 30 - -15 + 41;
      constants[11] = (35 ^ 38) << 3 ^ (61 ^ 38);
      constants[12] = 3 << 1;
      constants[13] = 40 ^ 45 ^ 1 << 1;
      constants[14] = (250 ^ 189 ^ (198 ^ 195) << (1 << (1 << 1))) << 1;
      constants[15] = 91 + 41 - 88 + 111 ^ (206 ^ 135) << 1;
      constants[16] = 36 ^ 51 ^ (14 ^ 31) << 1;
      constants[17] = (72 ^ 65 ^ 3 << (1 << 1)) << 1;
      constants[18] = 8 ^ 3;
      constants[19] = (125 ^ 0 ^ (157 ^ 174) << 1) << 1;
      constants[20] = 3 << (1 << 1);
      constants[21] = 34 ^ 47;
      constants[22] = 167 + 222 - 207 + 63 ^ (248 ^ 153) << 1;
      constants[23] = (34 ^ 37) << 1;
      constants[24] = 249 ^ 182 ^ 1 << (3 << 1);
      constants[25] = 1 << (1 << (1 << 1));
      constants[26] = 36 ^ 53;
      constants[27] = (154 ^ 147) << 1;
      constants[28] = (87 ^ 94) << 1 ^ 1;
      constants[29] = (130 ^ 133) << 3;
      constants[30] = ((38 ^ 113) << 1 ^ 38 + 107 - 68 + 94) << (1 << 1);
      constants[31] = 157 ^ 136;
      constants[32] = (110 ^ 85) << 1 ^ (69 ^ 10);
      constants[33] = (84 ^ 95) << 1;
      constants[34] = 80 ^ 71;
      constants[35] = 3 << 3;
      constants[36] = 45 ^ 52;
      constants[37] = (30 ^ 19) << 1;
      constants[38] = 1 << 3 ^ (162 ^ 177);
      constants[39] = (68 ^ 67) << (1 << 1);
      constants[40] = 33 + 12 - -62 + 24 ^ (205 ^ 130) << 1;
      constants[41] = 259 + 2548 - 448 + 974 << 1;
      constants[42] = (232 ^ 143 ^ (51 ^ 40) << (1 << 1)) << (1 << 1);
      constants[43] = (191 ^ 162) << 1;
      constants[44] = (82 + 166 - 163 + 90 ^ (123 ^ 84) << (1 << 1)) << (1 << 1);
      constants[45] = -(1 << (1 << (1 << 1)) ^ (19 ^ 42));
      constants[46] = (236 ^ 145) << 1 ^ 51 + 4 - 7 + 99;
      constants[47] = 1 << ((60 ^ 41) << 1 ^ (15 ^ 32));
      constants[48] = (106 ^ 113) << (1 << 1);
      constants[49] = (106 ^ 115) << 1 ^ (75 ^ 22);
      constants[50] = (222 ^ 169) << 1 ^ 55 + 33 - 69 + 124;
      constants[51] = (42 ^ 51) << (1 << 1);
      constants[52] = (116 ^ 67) << 1;
      constants[53] = ((252 ^ 155) << 1 ^ 128 + 169 - 256 + 154) << 3;
      constants[54] = 68 ^ 55;
      constants[55] = 137 ^ 150;
      constants[56] = -(121 ^ 102);
      constants[57] = 60 ^ 29;
      constants[58] = 203 ^ 168;
      constants[59] = (27 ^ 10) << 1;
      constants[60] = 184 + 131 - 95 + 9 ^ (45 ^ 78) << 1;
      constants[61] = ((102 ^ 57) << 1 ^ 82 + 63 - 123 + 161) << (1 << 1);
      constants[62] = 28 ^ 57;
      constants[63] = (117 ^ 102) << 1;
      constants[64] = 73 ^ 110;
      constants[65] = (166 ^ 163) << 3;
      constants[66] = 105 ^ 64;
      constants[67] = 29 + 107 - 98 + 195 ^ (129 ^ 162) << (1 << 1);
      constants[68] = ((234 ^ 187) << 1 ^ 135 + 83 - 174 + 139) << 1;
      constants[69] = 58 ^ 39 ^ (124 ^ 103) << 1;
      constants[70] = (54 ^ 15) << 1;
      constants[71] = 1 << (64 ^ 71) ^ 156 + 39 - 128 + 106;
      constants[72] = (94 ^ 101) << 1;
      constants[73] = 96 ^ 79;
      constants[74] = 3 << (1 << (1 << 1));
      constants[75] = 31 ^ 8 ^ (72 ^ 95) << (1 << 1);
      constants[76] = -(106 ^ 102);
      constants[77] = 207 + 26 - 141 + 157 ^ (64 ^ 15) << 1;
      constants[78] = (137 ^ 148) << (1 << 1);
      constants[79] = -(20 ^ 41);
      constants[80] = 200 ^ 163;
      constants[81] = -(63 ^ 116 ^ (143 ^ 138) << 1);
      constants[82] = -(235 ^ 196);
      constants[83] = -(1 << (156 ^ 153) ^ (148 ^ 145));
      constants[84] = ((127 ^ 112) << 3 ^ (109 ^ 24)) << (1 << 1);
   }

   /**
    * These wrappers apply the plain Java operator with no extra handling. Arguments of isZero and
    * isNonZero come from booleans mapped to 1 or 0.
    */
   private static boolean intEquals(int a, int b) {
      return a == b;
   }

   private static boolean intAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean intLess(int a, int b) {
      return a < b;
   }

   private static boolean intGreater(int a, int b) {
      return a > b;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field, and sets list and constants to null. Until cinitclone runs again,
    * isHit, pollServer and the constructor would fail with a NullPointerException when they index
    * the table or add to the list.
    */
   public static void clears() {
      selectedEntry = null;
      done = false;
      authenticated = false;
      list = null;
      pendingSend = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so checked throwables pass without a
      // throws clause. The unchecked cast keeps the original object, and because the method never
      // returns, the caller can write throw rethrow(...).
      throw (T)thrown;
   }

   public ServerLink7(int x, int y) {
      // constants[0] is 0, so counter and marker start at zero.
      this.counter = constants[0];
      this.marker = (byte)constants[0];
      this.posX = x;
      this.posY = y;

      // All creatures are scanned without stopping early, so the last one whose typeId equals
      // constants[4] wins. If none matches, selectedEntry keeps whatever an earlier call stored.
      for(int i = constants[0]; !intAtLeast(i, GameMap.creatures.size()); ++i) {
         Creature creature;
         if (intEquals((creature = (Creature)GameMap.creatures.elementAt(i)).typeId, constants[4])) {
            selectedEntry = creature;
         }
      }

   }

   /**
    * isHit compares these against the GameMap view. The constructor sets them, and as public
    * fields other code may change them later.
    */
   public int posX;
   public int posY;
}
