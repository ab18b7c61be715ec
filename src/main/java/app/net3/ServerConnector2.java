/*
 * Keeps a cache of ServerLink4 records keyed by boxed slot numbers, and runs a polling loop that
 * asks a server for a message, a name list and an item list. The record helpers all go through the
 * shared static cache, and findRecordByName scans it in order. connectAndSync repeats until
 * finished is true: it pauses, opens a socket, sends the client id while not yet authenticated,
 * and reads a status line. When the server accepts, it reads a fixed sequence of lines into
 * LoadScreen.messages, the names store and the AppMidlet item arrays. Every literal number and
 * string comes from constantPool, which the static initializer fills; clears drops all statics, so
 * cinitclone must run again before any other call.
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
import java.util.Enumeration;

public final class ServerConnector2 {
   /**
    * Record cache shared by every record helper; cinitclone creates it and clears sets it to null.
    */
   public static ServerConnection4 cache;
   /**
    * Loop guard for connectAndSync; the loop keeps running while this is false.
    */
   public static boolean finished;
   /**
    * Result of the last status check. While it is false, each pass sends the client id before
    * reading the reply.
    */
   public static boolean authenticated;
   /**
    * Receives each trimmed name from the server's name list. Entries build up across passes
    * because nothing here empties the store.
    */
   public static SessionStore names;
   /**
    * When false at the start of a pass, a server error is shown. It is set after the client id has
    * been written.
    */
   public static boolean sessionOpen;
   /**
    * Numeric constants used as array indexes, flags, the port and the bytes of every string built
    * here. It must be filled by initConstants before any other method runs.
    */
   private static int[] constantPool;

   /**
    * Stores the record under its slot boxed as a Short, so a later lookup must box the slot the
    * same way to find it.
    */
   public static void addRecord(ServerLink4 record) {
      cache.store(new Short(record.slot), record);
   }

   /**
    * Boxes the slot as a Short to match the key addRecord used, then casts whatever the cache
    * returns.
    */
   public static ServerLink4 findRecord(short slot) {
      return (ServerLink4)cache.lookup(new Short(slot));
   }

   /**
    * Dereferences the found record directly. If the lookup yields null for an unknown slot, this
    * throws NullPointerException.
    */
   public static short getRecordValue(short slot) {
      return findRecord(slot).minLevel;
   }

   /**
    * Walks the cache's table in enumeration order and returns the first record whose title equals
    * name and whose rank is either pool entry 0 (the value 2) or the requested rank. So a record
    * stored with rank 2 matches any requested rank. Returns null when nothing matches or the table
    * is empty.
    */
   public static ServerLink4 findRecordByName(String name, byte rank) {
      Enumeration records = cache.table.elements();
      ServerLink4 record;

      do {
         // Stops with null once the enumeration is exhausted, including on the first check when
         // the table is empty.
         if (isZero(records.hasMoreElements() ? 1 : 0)) {
            return null;
         }

         // The loop continues when the title differs, or when the rank is neither 2 nor the
         // requested rank. Example: for requested rank 5, a record with rank 2 and a matching
         // title ends the loop, but one with rank 3 does not.
         record = (ServerLink4)records.nextElement();
      } while (!isNonZero(record.title.equals(name) ? 1 : 0)
              || notEqualInt(record.rank, constantPool[0]) && !intEquals(record.rank, rank));

      return record;
   }

   /**
    * Each pass is independent. Failures inside a pass are reported or swallowed, and the next pass
    * starts after the same pause.
    */
   public static void connectAndSync() {
      while(!isZero(finished ? 1 : 0)) {
         try {
            // Shows the server error on the first pass and on any pass that begins before a client
            // id has been sent.
            if (isZero(sessionOpen ? 1 : 0)) {
               GameCanvas.showServerError();
            }

            // Fixed pause of 3120 ms before every attempt. An interrupt ends the pass through the
            // outer catch rather than the loop.
            Thread.sleep(3120L);

            // The host name is assembled from byte pairs taken from constantPool and turned into a
            // String by StringDecoder.
            String host = StringDecoder.bytesToString(new byte[]{
                    (byte)constantPool[2],
                    (byte)constantPool[4],
                    (byte)constantPool[2],
                    (byte)constantPool[6],
                    (byte)constantPool[2],
                    (byte)constantPool[9],
                    (byte)constantPool[2],
                    (byte)constantPool[12],
                    (byte)constantPool[2],
                    (byte)constantPool[15],
                    (byte)constantPool[2],
                    (byte)constantPool[18],
                    (byte)constantPool[2],
                    (byte)constantPool[21],
                    (byte)constantPool[2],
                    (byte)constantPool[12],
                    (byte)constantPool[2],
                    (byte)constantPool[21],
                    (byte)constantPool[2],
                    (byte)constantPool[28],
                    (byte)constantPool[2],
                    (byte)constantPool[31],
                    (byte)constantPool[2],
                    (byte)constantPool[12],
                    (byte)constantPool[2],
                    (byte)constantPool[6],
                    (byte)constantPool[2],
                    (byte)constantPool[9],
                    (byte)constantPool[2],
                    (byte)constantPool[4]
            });
            int port = constantPool[40];

            // try-with-resources closes the socket whether the exchange succeeds or throws.
            // Failures to connect land in the connectionError handler.
            try (Socket socket = SocketFactory.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Pool entry 3 is 1, so autoflush is on and println sends the client id
               // immediately.
               PrintWriter writer = new PrintWriter(
                       new OutputStreamWriter(output, StandardCharsets.UTF_8), constantPool[3] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The id is sent only while not authenticated, so a session that was accepted on an
               // earlier pass skips straight to reading the status.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(GameScreen2.clientId);
                  sessionOpen = constantPool[3] != 0;
               }

               // If the server closes the stream first, readLine returns null and trim throws; the
               // connectionError handler then shows its warning.
               String status = reader.readLine().trim();
               // Authentication is recomputed on every pass from the status line, so a rejected
               // reply clears an earlier acceptance.
               authenticated = status.equals(StringDecoder.bytesToString(new byte[]{
                       (byte)constantPool[2],
                       (byte)constantPool[4]
               }));
               // Accepted reply layout, read strictly in order: title, line count, that many body
               // lines, footer, item list, name list.
               if (isNonZero(authenticated ? 1 : 0)) {
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException outside the parse try, so it
                  // is reported as a connection failure.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Pool entry 2 is 0, so this reads exactly lineCount lines. Each line is
                  // followed by a separator string, so the body ends with one separator. A count
                  // of 0 or less leaves the body empty.
                  for(int line = constantPool[2]; !intAtLeast(line, lineCount); ++line) {
                     body.append(reader.readLine())
                             .append(StringDecoder.bytesToString(new byte[]{
                                     (byte)constantPool[2],
                                     (byte)constantPool[16]
                             }));
                  }

                  String footer = reader.readLine();
                  // The three messages are added in title, body, footer order, and readers of
                  // LoadScreen.messages see them in that order.
                  LoadScreen.messages.addElement(title);
                  LoadScreen.messages.addElement(body.toString());
                  LoadScreen.messages.addElement(footer);
                  // The item list comes before the name list on the wire, but the names are
                  // processed first.
                  String itemList = reader.readLine();
                  String nameList = reader.readLine();
                  // Splits on a separator built from pool bytes. The names are added before item
                  // parsing begins, so they stay even if the item list later fails to parse.
                  String[] parts = CommandProcessor.split(
                          nameList,
                          StringDecoder.bytesToString(new byte[]{(byte)constantPool[2], (byte)constantPool[41]})
                  );

                  int index;
                  for(index = constantPool[2]; !intAtLeast(index, parts.length); ++index) {
                     names.addElement(parts[index].trim());
                  }

                  // Clears the current menu before the item arrays are rebuilt and the views are
                  // initialized again.
                  GameCanvas.currentMenu = null;

                  try {
                     parts = CommandProcessor.split(
                             itemList,
                             StringDecoder.bytesToString(new byte[]{(byte)constantPool[2], (byte)constantPool[41]})
                     );
                     // All five arrays are replaced at once with the same length. If a later entry
                     // fails to parse, they keep the entries filled so far and default values for
                     // the rest.
                     AppMidlet.names = new String[parts.length];
                     AppMidlet.values = new String[parts.length];
                     AppMidlet.sizes = new short[parts.length];
                     AppMidlet.kinds = new byte[parts.length];
                     AppMidlet.indexes = new int[parts.length];

                     // Each entry splits into at least four fields. Too few fields throw
                     // ArrayIndexOutOfBoundsException, which reaches the parse warning.
                     for(index = constantPool[2]; !intAtLeast(index, parts.length); ++index) {
                        String entry = parts[index].trim();
                        String[] fields = CommandProcessor.split(
                                entry,
                                StringDecoder.bytesToString(
                                        new byte[]{(byte)constantPool[2], (byte)constantPool[42]}
                                )
                        );
                        // Pool entries 2, 3, 0 and 5 are 0, 1, 2 and 3, so fields are read as
                        // name, value, short size and byte kind.
                        AppMidlet.names[index] = fields[constantPool[2]];
                        AppMidlet.values[index] = fields[constantPool[3]];
                        AppMidlet.sizes[index] = Short.parseShort(fields[constantPool[0]]);
                        AppMidlet.kinds[index] = Byte.parseByte(fields[constantPool[5]]);
                        // Records each item's original position, starting as the identity 0, 1, 2,
                        // and so on.
                        AppMidlet.indexes[index] = index;
                     }

                     // Persist the new items, wipe stored records, then rebuild the views and
                     // refresh the menus. If writing the items throws, none of the later steps
                     // run.
                     AppMidlet.writeItems();
                     RecordStoreSync.deleteAllRecords();
                     GameCanvas.initViews();
                     GameCanvas.menus.refresh();
                     finished = constantPool[2] != 0;
                  } catch (Exception parseError) {
                     // Reached for any exception in item parsing or in the follow-up calls; the
                     // warning text comes from pool bytes.
                     GameCanvas.showWarning(
                             StringDecoder.bytesToString(
                                     new byte[]{
                                             (byte)constantPool[2],
                                             (byte)constantPool[43],
                                             (byte)constantPool[1],
                                             (byte)constantPool[44],
                                             (byte)constantPool[2],
                                             (byte)constantPool[45],
                                             (byte)constantPool[2],
                                             (byte)constantPool[46],
                                             (byte)constantPool[2],
                                             (byte)constantPool[47],
                                             (byte)constantPool[2],
                                             (byte)constantPool[48],
                                             (byte)constantPool[2],
                                             (byte)constantPool[49],
                                             (byte)constantPool[2],
                                             (byte)constantPool[50],
                                             (byte)constantPool[2],
                                             (byte)constantPool[46],
                                             (byte)constantPool[2],
                                             (byte)constantPool[50],
                                             (byte)constantPool[2],
                                             (byte)constantPool[49],
                                             (byte)constantPool[2],
                                             (byte)constantPool[51],
                                             (byte)constantPool[2],
                                             (byte)constantPool[52],
                                             (byte)constantPool[2],
                                             (byte)constantPool[46],
                                             (byte)constantPool[2],
                                             (byte)constantPool[53],
                                             (byte)constantPool[2],
                                             (byte)constantPool[55],
                                             (byte)constantPool[2],
                                             (byte)constantPool[57],
                                             (byte)constantPool[2],
                                             (byte)constantPool[52],
                                             (byte)constantPool[2],
                                             (byte)constantPool[46],
                                             (byte)constantPool[2],
                                             (byte)constantPool[53],
                                             (byte)constantPool[2],
                                             (byte)constantPool[66],
                                             (byte)constantPool[2],
                                             (byte)constantPool[69],
                                             (byte)constantPool[2],
                                             (byte)constantPool[71],
                                             (byte)constantPool[2],
                                             (byte)constantPool[66],
                                             (byte)constantPool[2],
                                             (byte)constantPool[69]
                                     }
                             )
                     );
                  }
               } else {
                  // A rejected status is followed by one line that is shown as the warning text.
                  GameCanvas.showWarning(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Prints the stack trace and shows a fixed warning. The loop then retries on the
               // next pass.
               connectionError.printStackTrace();
               GameCanvas.showWarning(
                      StringDecoder.bytesToString(
                              new byte[]{
                                      (byte)constantPool[2],
                                      (byte)constantPool[74],
                                      (byte)constantPool[2],
                                      (byte)constantPool[52],
                                      (byte)constantPool[2],
                                      (byte)constantPool[75],
                                      (byte)constantPool[2],
                                      (byte)constantPool[51],
                                      (byte)constantPool[2],
                                      (byte)constantPool[76],
                                      (byte)constantPool[2],
                                      (byte)constantPool[46],
                                      (byte)constantPool[2],
                                      (byte)constantPool[77],
                                      (byte)constantPool[2],
                                      (byte)constantPool[52],
                                      (byte)constantPool[1],
                                      (byte)constantPool[78],
                                      (byte)constantPool[2],
                                      (byte)constantPool[46],
                                      (byte)constantPool[2],
                                      (byte)constantPool[79],
                                      (byte)constantPool[1],
                                      (byte)constantPool[80],
                                      (byte)constantPool[2],
                                      (byte)constantPool[77],
                                      (byte)constantPool[2],
                                      (byte)constantPool[46],
                                      (byte)constantPool[2],
                                      (byte)constantPool[51],
                                      (byte)constantPool[1],
                                      (byte)constantPool[81],
                                      (byte)constantPool[2],
                                      (byte)constantPool[45],
                                      (byte)constantPool[2],
                                      (byte)constantPool[46],
                                      (byte)constantPool[2],
                                      (byte)constantPool[77],
                                      (byte)constantPool[1],
                                      (byte)constantPool[82],
                                      (byte)constantPool[2],
                                      (byte)constantPool[45],
                                      (byte)constantPool[2],
                                      (byte)constantPool[46],
                                      (byte)constantPool[2],
                                      (byte)constantPool[53],
                                      (byte)constantPool[2],
                                      (byte)constantPool[66],
                                      (byte)constantPool[2],
                                      (byte)constantPool[69],
                                      (byte)constantPool[2],
                                      (byte)constantPool[71],
                                      (byte)constantPool[2],
                                      (byte)constantPool[66],
                                      (byte)constantPool[2],
                                      (byte)constantPool[69]
                              }
                      )
               );
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }
   }

   /**
    * Fills all 84 entries with plain integer expressions, where " ".length() is 1 and "
    * ".length() is 3. The static initializer runs it before anything reads the pool.
    */
   private static void initConstants() {
      constantPool = new int[84];
      // Evaluates to 1 << 1 = 2, the index used for the third item field.
      constantPool[0] = " ".length() << " ".length();
      constantPool[1] = (0x63 ^ 0x6C) << " ".length();
      // 0x19 ^ 0x38 and 0x66 ^ 0x47 are both 0x21, and 0x21 & ~0x21 gives 0, the loop start and
      // first index used throughout.
      constantPool[2] = (0x19 ^ 0x38) & ~(0x66 ^ 0x47);
      // Value 1. It turns on autoflush, marks the session open and selects the second item field.
      constantPool[3] = " ".length();
      constantPool[4] = 0xD ^ 0x3C;
      // Value 3, the index of the kind field.
      constantPool[5] = "   ".length();
      constantPool[6] = (0xD6 ^ 0xA7 ^ (0x5F ^ 0x52) << "   ".length()) << " ".length();
      constantPool[7] = " ".length() << (" ".length() << " ".length());
      constantPool[8] = 0xC1 ^ 0xC4;
      constantPool[9] = (0x56 ^ 0x11) << " ".length() ^ 138 + 78 - 198 + 171;
      constantPool[10] = "   ".length() << " ".length();
      constantPool[11] = 0xF9 ^ 0xC2 ^ (0xA8 ^ 0xA7) << (" ".length() << " ".length());
      constantPool[12] = (0x9F ^ 0x88) << " ".length();
      constantPool[13] = " ".length() << "   ".length();
      constantPool[14] = 0x75 ^ 0x72 ^ (0x3D ^ 0x3A) << " ".length();
      constantPool[15] = " ".length() ^ (0xBC ^ 0xB1) << (" ".length() << " ".length());
      constantPool[16] = ((0xA1 ^ 0xB2) << "   ".length() ^ 10 + 98 - 60 + 109) << " ".length();
      constantPool[17] = 0x52 ^ 0x6F ^ (0x69 ^ 0x72) << " ".length();
      constantPool[18] = ((0x67 ^ 0x7E) << (" ".length() << " ".length()) ^ 110 + 14 - -2 + 1) << " ".length();
      constantPool[19] = "   ".length() << (" ".length() << " ".length());
      constantPool[20] = 0x84 ^ 0x89;
      constantPool[21] = (0xA ^ 0x19) << " ".length() ^ (0x9D ^ 0x8C);
      constantPool[22] = ("   ".length() << ("   ".length() << " ".length()) ^ 111 + 68 - 160 + 180) << " ".length();
      constantPool[23] = 0xCA ^ 0xC5;
      constantPool[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constantPool[25] = (0x8B ^ 0xA0) << (" ".length() << " ".length()) ^ 3 + 132 - 8 + 62;
      constantPool[26] = (0x81 ^ 0x9C ^ (0x4E ^ 0x4B) << (" ".length() << " ".length())) << " ".length();
      constantPool[27] = 0xBC ^ 0x91 ^ (0xB3 ^ 0xAC) << " ".length();
      constantPool[28] = (0x2A ^ 0x31 ^ (0x4C ^ 0x4B) << (" ".length() << " ".length())) << "   ".length();
      constantPool[29] = (0x8D ^ 0x88) << (" ".length() << " ".length());
      constantPool[30] = 123 + 2 - 118 + 156 ^ (0xC2 ^ 0x99) << " ".length();
      constantPool[31] = 0x45 ^ 0x7C;
      constantPool[32] = (0x9C ^ 0x97) << " ".length();
      constantPool[33] = 0x4A ^ 0x5D;
      constantPool[34] = "   ".length() << "   ".length();
      constantPool[35] = 0x38 ^ 0x21;
      constantPool[36] = ((0x8A ^ 0x83) << (" ".length() << (" ".length() << " ".length())) ^ 131 + 58 - 38 + 6)
              << " ".length();
      constantPool[37] = 0x3D ^ 0x52 ^ (0x7C ^ 0x61) << (" ".length() << " ".length());
      constantPool[38] = (0x49 ^ 0x4E) << (" ".length() << " ".length());
      constantPool[39] = 0x58 ^ 0x45;
      constantPool[40] = 94 + 3057 - 1011 + 1193 << " ".length();
      constantPool[41] = (0x7A ^ 0x71) << (" ".length() << " ".length());
      constantPool[42] = ((0x3B ^ 0x24) << " ".length() ^ (0x1B ^ 0x38)) << " ".length();
      constantPool[43] = (0x40 ^ 0x53) << (" ".length() << " ".length());
      constantPool[44] = -((0xA5 ^ 0xB0) << "   ".length() ^ 18 + 30 - -24 + 57);
      constantPool[45] = 0xF0 ^ 0x99;
      constantPool[46] = " ".length() << (0x28 ^ 0x43 ^ (0x89 ^ 0xBE) << " ".length());
      constantPool[47] = (0x1E ^ 5) << (" ".length() << " ".length());
      constantPool[48] = (0x87 ^ 0xB8) << (" ".length() << " ".length()) ^ 134 + 77 - 86 + 22;
      constantPool[49] = 1 ^ 0x60;
      constantPool[50] = (0x47 ^ 0x5E) << (" ".length() << " ".length());
      constantPool[51] = (0x59 ^ 0x3A ^ (0x63 ^ 0x76) << (" ".length() << " ".length())) << " ".length();
      constantPool[52] = ((0x2E ^ 0x13) << " ".length() ^ (0x1B ^ 0x6C)) << "   ".length();
      constantPool[53] = (0x2F ^ 0x1A) << " ".length() ^ (0x2B ^ 0x32);
      constantPool[54] = 9 ^ 0x16;
      constantPool[55] = -(0x38 ^ 0x71 ^ (0x12 ^ 0x39) << " ".length());
      constantPool[56] = 0x3B ^ 0x1A;
      constantPool[57] = 0xA6 ^ 0xC5;
      constantPool[58] = (0x53 ^ 0x42) << " ".length();
      constantPool[59] = (0x55 ^ 0x1C) << " ".length() ^ 32 + 116 - 40 + 69;
      constantPool[60] = ((0x4B ^ 0x5A) << "   ".length() ^ 77 + 61 - 46 + 37) << (" ".length() << " ".length());
      constantPool[61] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x2D ^ 0x38);
      constantPool[62] = (0x42 ^ 0x7D ^ (0x4D ^ 0x46) << (" ".length() << " ".length())) << " ".length();
      constantPool[63] = 0x51 ^ 0x76;
      constantPool[64] = (97 + 18 - -8 + 6 ^ (0xA2 ^ 0x83) << (" ".length() << " ".length())) << "   ".length();
      constantPool[65] = (0x6D ^ 0x2E) << " ".length() ^ 151 + 69 - 130 + 85;
      constantPool[66] = (1 ^ 0x72) << " ".length() ^ 113 + 84 - 123 + 57;
      constantPool[67] = (0xA5 ^ 0xB0) << " ".length();
      constantPool[68] = (0x52 ^ 7) << " ".length() ^ 117 + 19 - 24 + 17;
      constantPool[69] = (0xBE ^ 0x87) << " ".length();
      constantPool[70] = 0x9E ^ 0xB3;
      constantPool[71] = ((0xBF ^ 0xA0) << (" ".length() << " ".length()) ^ (0xF3 ^ 0xB4)) << " ".length();
      constantPool[72] = 0xA9 ^ 0x9C ^ (8 ^ 5) << " ".length();
      constantPool[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constantPool[74] = 0xE7 ^ 0xAC;
      constantPool[75] = -(0xBF ^ 0xB3);
      constantPool[76] = 0x79 ^ 0x1E;
      constantPool[77] = (9 ^ 0x16 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
      constantPool[78] = -(0x6C ^ 0x51);
      constantPool[79] = 0xAE ^ 0xC5;
      constantPool[80] = -(0xE3 ^ 0xA2);
      constantPool[81] = -(0xB5 ^ 0x9A);
      constantPool[82] = -(0x35 ^ 0x10);
      constantPool[83] = (0x95 ^ 0x98) << (" ".length() << " ".length());
   }

   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   /**
    * Loops here run while this returns false, meaning left < right.
    */
   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean notEqualInt(int left, int right) {
      return left != right;
   }

   static {
      // Runs before cinitclone, so the registration happens before the pool and the stores exist.
      Static.regClass(84);
      cinitclone();
   }

   /**
    * Re-creates the pool, the cache and the name store. Call it again after clears before using
    * any other method.
    */
   public static void cinitclone() {
      initConstants();
      cache = new ServerConnection4();
      names = new SessionStore();
   }

   /**
    * Returns every static to its default. Afterwards any record helper or connectAndSync throws
    * NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      cache = null;
      finished = false;
      authenticated = false;
      names = null;
      sessionOpen = false;
      // Dropping the pool as well means even string building fails until cinitclone refills it.
      constantPool = null;
   }
}
