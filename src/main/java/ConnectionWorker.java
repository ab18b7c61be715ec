/*
 * Runs a background polling loop that fetches an item catalogue and text screens from a server
 * over a line-based socket protocol, then installs the catalogue into shared static state on
 * SnakeMidlet, TextScreen and GameView. The static initializer fills the CONSTANTS lookup table
 * and the results buffer, and the constructor and connectLoop both index into that table, so
 * initStatics must have run first. connectLoop keeps cycling while the static running flag is
 * true; only a fully parsed item list clears it. The verified and helloSent flags persist across
 * cycles, so the client id is sent only until the server accepts it. clears resets all statics,
 * including the table.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionWorker {
   public String label;
   public byte kind;
   public short code;
   public short depth;
   public int slot;
   public String text;
   public ServerDataBuffer entries;
   public int lowIndex;
   public int highIndex;
   public long createdAt;
   public static boolean running;
   public static boolean verified;
   public static ServerDataBuffer results;
   public static boolean helloSent;
   /**
    * Lookup table filled by initConstants; the rest of the class reads its numbers and byte values
    * from it by index, so it must be filled before use.
    */
   private static int[] CONSTANTS;

   static {
      Static.regClass(150);
      initStatics();
   }

   public static void initStatics() {
      initConstants();
      results = new ServerDataBuffer();
   }

   /**
    * Takes its values from the arguments; the -1 and empty defaults assigned first are all
    * overwritten, and createdAt is stamped with the current wall-clock time. CONSTANTS must be
    * non-null, so construction after clears fails until initStatics runs again.
    */
   public ConnectionWorker(String label, byte kind, short code, short depth, int slot, String text, ServerDataBuffer entries, int lowIndex, int highIndex) {
      this.label = "";
      this.slot = CONSTANTS[0];
      this.text = "";
      this.entries = new ServerDataBuffer();
      this.lowIndex = CONSTANTS[0];
      this.highIndex = CONSTANTS[0];
      this.label = label;
      this.code = code;
      this.depth = depth;
      this.slot = slot;
      this.text = text;
      this.entries = entries;
      this.lowIndex = lowIndex;
      this.highIndex = highIndex;
      this.createdAt = System.currentTimeMillis();
      this.kind = kind;
   }

   // Keeps polling the server while running; a successfully loaded item list clears the flag.
   public static void connectLoop() {
      try {
         // Runs until running is false; at class load it is false, so the caller must set it to
         // true before entering or the method returns at once.
         while (!isZero(running ? 1 : 0)) {
            try {
               // While the client id has never been sent, every cycle shows the fixed error before
               // waiting.
               if (isZero(helloSent ? 1 : 0)) {
                  GameView.showFixedError();
               }

               // An InterruptedException from this sleep is caught by the outermost Exception
               // handler and ignored, so the loop simply starts the next cycle.
               Thread.sleep(3120L);
               String host = StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[4], (byte)CONSTANTS[2], (byte)CONSTANTS[7], (byte)CONSTANTS[2], (byte)CONSTANTS[10], (byte)CONSTANTS[2], (byte)CONSTANTS[13], (byte)CONSTANTS[2], (byte)CONSTANTS[16], (byte)CONSTANTS[2], (byte)CONSTANTS[19], (byte)CONSTANTS[2], (byte)CONSTANTS[22], (byte)CONSTANTS[2], (byte)CONSTANTS[13], (byte)CONSTANTS[2], (byte)CONSTANTS[22], (byte)CONSTANTS[2], (byte)CONSTANTS[29], (byte)CONSTANTS[2], (byte)CONSTANTS[32], (byte)CONSTANTS[2], (byte)CONSTANTS[13], (byte)CONSTANTS[2], (byte)CONSTANTS[7], (byte)CONSTANTS[2], (byte)CONSTANTS[10], (byte)CONSTANTS[2], (byte)CONSTANTS[4]});
               int port = CONSTANTS[41];

               try {
                  Throwable primary = null;

                  try {
                     Socket socket = SocketFactory.open(host, port);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because CONSTANTS[3] is 1, so println reaches the server
                        // before the blocking readLine below.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), CONSTANTS[3] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The id is sent only while unverified; once verified stays true, later
                        // cycles go straight to reading the response.
                        if (isZero(verified ? 1 : 0)) {
                           writer.println(MainScreen.clientId);
                           helloSent = CONSTANTS[3] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws,
                        // which closes the socket and ends up in the connection-error notice.
                        String response = reader.readLine().trim();
                        verified = response.equals(StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[4]}));
                        if (isNonZero(verified ? 1 : 0)) {
                           String title = reader.readLine();
                           // A non-numeric count throws outside the item-parsing try, so it is
                           // reported as a connection error, not as a parse error.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           // Reads exactly lineCount lines, each followed by a separator string; a
                           // count of 3 reads three lines, and zero or a negative count reads
                           // none.
                           for (int lineIndex = CONSTANTS[2]; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                              body.append(reader.readLine()).append(StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[17]}));
                           }

                           String footer = reader.readLine();
                           // Appends three elements in the fixed order title, body, footer.
                           TextScreen.items.addElement(title);
                           TextScreen.items.addElement(body.toString());
                           TextScreen.items.addElement(footer);
                           String itemsLine = reader.readLine();
                           String resultsLine = reader.readLine();
                           // Each trimmed part of the results line is appended to the shared
                           // results buffer, which this loop adds to without clearing it.
                           String[] resultParts = AutoJoiner.split(resultsLine, StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[42]}));

                           for (int resultIndex = CONSTANTS[2]; !isAtLeast(resultIndex, resultParts.length); resultIndex++) {
                              results.addElement(resultParts[resultIndex].trim());
                           }

                           GameView.activeDialog = null;

                           try {
                              String[] itemEntries = AutoJoiner.split(itemsLine, StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[42]}));
                              SnakeMidlet.itemNames = new String[itemEntries.length];
                              SnakeMidlet.itemTitles = new String[itemEntries.length];
                              SnakeMidlet.itemSizes = new short[itemEntries.length];
                              SnakeMidlet.itemFlags = new byte[itemEntries.length];
                              SnakeMidlet.itemIds = new int[itemEntries.length];

                              // Each entry needs at least four fields; fewer throw
                              // ArrayIndexOutOfBoundsException and go to the parse-error notice.
                              // For an entry with fields a, b, 12, 1 at index 0, name is a, title
                              // b, size 12, flag 1 and id 0.
                              for (int index = CONSTANTS[2]; !isAtLeast(index, itemEntries.length); index++) {
                                 String entry = itemEntries[index].trim();
                                 String[] fields = AutoJoiner.split(entry, StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[43]}));
                                 SnakeMidlet.itemNames[index] = fields[CONSTANTS[2]];
                                 SnakeMidlet.itemTitles[index] = fields[CONSTANTS[3]];
                                 // Size must fit a short (-32768 to 32767) and flag a byte (-128
                                 // to 127), otherwise NumberFormatException goes to the
                                 // parse-error notice.
                                 SnakeMidlet.itemSizes[index] = Short.parseShort(fields[CONSTANTS[5]]);
                                 SnakeMidlet.itemFlags[index] = Byte.parseByte(fields[CONSTANTS[6]]);
                                 SnakeMidlet.itemIds[index] = index;
                              }

                              // The new arrays are saved, the record stores are deleted, then the
                              // game objects and main menu are rebuilt from them.
                              SnakeMidlet.saveItems();
                              RecordSync.deleteAllStores();
                              GameView.initObjects();
                              GameView.mainMenu.refresh();
                              // CONSTANTS[2] is 0, so running becomes false and the loop ends
                              // after this cycle; this is the only place in the class that stops
                              // it.
                              running = CONSTANTS[2] != 0;
                           } catch (Exception parseError) {
                              // On a parse failure running stays true, so the next cycle repeats
                              // the whole exchange after the sleep.
                              GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[44], (byte)CONSTANTS[1], (byte)CONSTANTS[45], (byte)CONSTANTS[2], (byte)CONSTANTS[46], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[48], (byte)CONSTANTS[2], (byte)CONSTANTS[49], (byte)CONSTANTS[2], (byte)CONSTANTS[50], (byte)CONSTANTS[2], (byte)CONSTANTS[51], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[51], (byte)CONSTANTS[2], (byte)CONSTANTS[50], (byte)CONSTANTS[2], (byte)CONSTANTS[52], (byte)CONSTANTS[2], (byte)CONSTANTS[53], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[54], (byte)CONSTANTS[2], (byte)CONSTANTS[56], (byte)CONSTANTS[2], (byte)CONSTANTS[58], (byte)CONSTANTS[2], (byte)CONSTANTS[53], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[54], (byte)CONSTANTS[2], (byte)CONSTANTS[67], (byte)CONSTANTS[2], (byte)CONSTANTS[70], (byte)CONSTANTS[2], (byte)CONSTANTS[72], (byte)CONSTANTS[2], (byte)CONSTANTS[67], (byte)CONSTANTS[2], (byte)CONSTANTS[70]}));
                           }
                        } else {
                           // A rejected response is followed by a message line that is shown
                           // directly; verified is now false, so the id is sent again next cycle.
                           GameView.showNotice(reader.readLine());
                        }
                     } catch (Throwable bodyError) {
                        // Remembers the failure, closes the socket, and rethrows so the outer
                        // handler can merge a later exception into it.
                        primary = bodyError;
                        if (isNotNull(socket)) {
                           socket.close();
                        }

                        throw primary;
                     }

                     // Normal path: the socket is closed before the next cycle.
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                     continue;
                  } catch (Throwable error) {
                     // Keeps the first failure as the one thrown and attaches a different later
                     // one as suppressed, so neither the body error nor a close error is lost.
                     if (isNull(primary)) {
                        primary = error;
                     } else if (isDifferent(primary, error)) {
                        primary.addSuppressed(error);
                     }

                     throw primary;
                  }
               } catch (Exception connectionError) {
                  // Any Exception from opening the socket, the exchange or closing is printed and
                  // shown as a fixed notice; the loop keeps running.
                  connectionError.printStackTrace();
                  GameView.showNotice(StringDecryptor.packBytesToString(new byte[]{(byte)CONSTANTS[2], (byte)CONSTANTS[75], (byte)CONSTANTS[2], (byte)CONSTANTS[53], (byte)CONSTANTS[2], (byte)CONSTANTS[76], (byte)CONSTANTS[2], (byte)CONSTANTS[52], (byte)CONSTANTS[2], (byte)CONSTANTS[77], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[78], (byte)CONSTANTS[2], (byte)CONSTANTS[53], (byte)CONSTANTS[1], (byte)CONSTANTS[79], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[80], (byte)CONSTANTS[1], (byte)CONSTANTS[81], (byte)CONSTANTS[2], (byte)CONSTANTS[78], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[52], (byte)CONSTANTS[1], (byte)CONSTANTS[82], (byte)CONSTANTS[2], (byte)CONSTANTS[46], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[78], (byte)CONSTANTS[1], (byte)CONSTANTS[83], (byte)CONSTANTS[2], (byte)CONSTANTS[46], (byte)CONSTANTS[2], (byte)CONSTANTS[47], (byte)CONSTANTS[2], (byte)CONSTANTS[54], (byte)CONSTANTS[2], (byte)CONSTANTS[67], (byte)CONSTANTS[2], (byte)CONSTANTS[70], (byte)CONSTANTS[2], (byte)CONSTANTS[72], (byte)CONSTANTS[2], (byte)CONSTANTS[67], (byte)CONSTANTS[2], (byte)CONSTANTS[70]}));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // Only non-Exception throwables reach here, and they are rethrown without being wrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   private static void initConstants() {
      // The table has 85 entries, indices 0 to 84; the code above reads indices from that range.
      CONSTANTS = new int[85];
      CONSTANTS[0] = -1;
      CONSTANTS[1] = 30;
      CONSTANTS[2] = 0;
      CONSTANTS[3] = 1;
      CONSTANTS[4] = 49;
      CONSTANTS[5] = 2;
      CONSTANTS[6] = 3;
      CONSTANTS[7] = 50;
      CONSTANTS[8] = 4;
      CONSTANTS[9] = 5;
      CONSTANTS[10] = 51;
      CONSTANTS[11] = 6;
      CONSTANTS[12] = 7;
      CONSTANTS[13] = 46;
      CONSTANTS[14] = 8;
      CONSTANTS[15] = 9;
      CONSTANTS[16] = 53;
      CONSTANTS[17] = 10;
      CONSTANTS[18] = 11;
      CONSTANTS[19] = 54;
      CONSTANTS[20] = 12;
      CONSTANTS[21] = 13;
      CONSTANTS[22] = 55;
      CONSTANTS[23] = 14;
      CONSTANTS[24] = 15;
      CONSTANTS[25] = 16;
      CONSTANTS[26] = 17;
      CONSTANTS[27] = 18;
      CONSTANTS[28] = 19;
      CONSTANTS[29] = 56;
      CONSTANTS[30] = 20;
      CONSTANTS[31] = 21;
      CONSTANTS[32] = 57;
      CONSTANTS[33] = 22;
      CONSTANTS[34] = 23;
      CONSTANTS[35] = 24;
      CONSTANTS[36] = 25;
      CONSTANTS[37] = 26;
      CONSTANTS[38] = 27;
      CONSTANTS[39] = 28;
      CONSTANTS[40] = 29;
      CONSTANTS[41] = 6666;
      CONSTANTS[42] = 44;
      CONSTANTS[43] = 58;
      CONSTANTS[44] = 76;
      CONSTANTS[45] = -41;
      CONSTANTS[46] = 105;
      CONSTANTS[47] = 32;
      CONSTANTS[48] = 108;
      CONSTANTS[49] = 111;
      CONSTANTS[50] = 97;
      CONSTANTS[51] = 100;
      CONSTANTS[52] = 110;
      CONSTANTS[53] = 104;
      CONSTANTS[54] = 115;
      CONSTANTS[55] = 31;
      CONSTANTS[56] = -31;
      CONSTANTS[57] = 33;
      CONSTANTS[58] = 99;
      CONSTANTS[59] = 34;
      CONSTANTS[60] = 35;
      CONSTANTS[61] = 36;
      CONSTANTS[62] = 37;
      CONSTANTS[63] = 38;
      CONSTANTS[64] = 39;
      CONSTANTS[65] = 40;
      CONSTANTS[66] = 41;
      CONSTANTS[67] = 101;
      CONSTANTS[68] = 42;
      CONSTANTS[69] = 43;
      CONSTANTS[70] = 114;
      CONSTANTS[71] = 45;
      CONSTANTS[72] = 118;
      CONSTANTS[73] = 47;
      CONSTANTS[74] = 48;
      CONSTANTS[75] = 75;
      CONSTANTS[76] = -12;
      CONSTANTS[77] = 103;
      CONSTANTS[78] = 116;
      CONSTANTS[79] = -61;
      CONSTANTS[80] = 107;
      CONSTANTS[81] = -65;
      CONSTANTS[82] = -47;
      CONSTANTS[83] = -37;
      CONSTANTS[84] = 52;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isDifferent(Object first, Object second) {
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
    * Resets every static to its default and drops the table and results buffer, so initStatics
    * must run again before any constructor call or loop run.
    */
   public static void clears() {
      running = false;
      verified = false;
      results = null;
      helloSent = false;
      CONSTANTS = null;
   }

   /**
    * T is inferred as an unchecked type at the call site, so a checked Throwable passes out
    * through this cast without a throws clause; the method never returns normally.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
