/*
 * Polls a server over a line-based UTF-8 socket protocol until it delivers an item table that
 * parses and installs, then stops. Each round sleeps, connects, sends a hello line while not yet
 * authenticated, checks the reply token, and on success reads a message block, a queue list and an
 * item list. Those are put into Messages.items, queue and the parallel Items arrays. The flags
 * running, authenticated and sendPending persist across rounds and steer the next one. Every
 * literal index, port and decoded string comes from constants, so initStatics must have run before
 * runSyncLoop, and again after clears.
 */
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
    * Loop condition for runSyncLoop; this class only ever clears it, so a caller must set it true
    * before the loop does anything.
    */
   public static boolean running;
   /**
    * Recomputed from each server reply; while true, the hello line is not resent, so a retry after
    * an item-parse failure skips the hello.
    */
   public static boolean authenticated;
   /**
    * Set once a hello has been sent, which stops runSyncLoop from showing the connecting screen on
    * later rounds.
    */
   public static boolean sendPending;

   /**
    * Receives trimmed server queue entries, appended after whatever it already holds.
    */
   public static ElementList queue;

   public int index;
   public String label;

   /**
    * Lookup table for loop starts, flags, the port, field positions and the bytes passed to
    * TextCodec.decode; filled by initConstants.
    */
   private static int[] constants;

   static {
      Static.regClass(78);
      // Runs at class load so constants and queue exist before any static method uses them.
      initStatics();
   }

   public static void initStatics() {
      initConstants();
      queue = new ElementList();
   }

   // Polls the server while running is set; a successful load of the item table clears it.
   public static void runSyncLoop() {
      while(!isZero(running ? 1 : 0)) {
         try {
            try {
               if(isZero(sendPending ? 1 : 0)) {
                  Game.showConnecting();
               }

               // Waits 3120 ms before every attempt, including the first, so failures retry at
               // that pace.
               Thread.sleep(3120L);
               // The host name is assembled from constants entries and decoded by TextCodec, so
               // constants must be populated here.
               String host = TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
               // constants[40] is 6666.
               int port = constants[40];

               try {
                  Throwable e = null;
                  Object sock = null;

                  try {
                     Socket sck = NetUtil.openSocket(host, port);

                     try {
                        OutputStream out = sck.getOutputStream();
                        // constants[4] is 2, which is non-zero, so autoflush is on. That makes
                        // println send the hello at once, before readLine blocks waiting for the
                        // reply.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[4] != 0);
                        InputStream in = sck.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if(isZero(authenticated ? 1 : 0)) {
                           pw.println(Session.helloMessage);
                           sendPending = constants[4] != 0;
                        }

                        // readLine returns null at end of stream, so a closed connection throws
                        // NullPointerException here and lands in the connectError handler.
                        String key = br.readLine().trim();
                        authenticated = key.equals(TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[3]}));
                        if(isNonZero(authenticated ? 1 : 0)) {
                           String signature = br.readLine();
                           // The third line gives the count of body lines. A non-numeric value
                           // throws NumberFormatException into connectError, and zero or a
                           // negative count leaves body empty.
                           int key1 = Integer.parseInt(br.readLine());
                           StringBuffer body = new StringBuffer();
                           int data = constants[1];

                           // Reads exactly key1 lines, each followed by a decoded separator; data
                           // starts at constants[1], which is 0.
                           while(!isAtLeast(data, key1)) {
                              body.append(br.readLine()).append(TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[16]}));
                              ++data;
                           }

                           String footer = br.readLine();
                           // Three elements are added in the order signature, body, footer.
                           Messages.items.addElement(signature);
                           Messages.items.addElement(body.toString());
                           Messages.items.addElement(footer);
                           String itemList = br.readLine();
                           String queueList = br.readLine();
                           String[] queued = StringUtil.split(queueList, TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[41]}));
                           int outcome = constants[1];

                           while(!isAtLeast(outcome, queued.length)) {
                              queue.addElement(queued[outcome].trim());
                              ++outcome;
                           }

                           Game.activeDialog = null;

                           // Any exception from parsing or from the install steps below is caught
                           // here. In that case running stays set, and the next round fetches the
                           // list again.
                           try {
                              String[] entries = StringUtil.split(itemList, TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[41]}));
                              // Five parallel arrays sized to the entry count, all indexed by
                              // entry position.
                              Items.names = new String[entries.length];
                              Items.labels = new String[entries.length];
                              Items.sizes = new short[entries.length];
                              Items.flags = new byte[entries.length];
                              Items.indexes = new int[entries.length];
                              int entry = constants[1];

                              while(!isAtLeast(entry, entries.length)) {
                                 String value = entries[entry].trim();
                                 // Field positions resolve to 0, 1, 2 and 3 through constants[1],
                                 // [2], [4] and [5], and any extra fields are ignored. For
                                 // example, fields n, l, 12, 1 give name n, label l, size 12 and
                                 // flag 1. Fewer than four fields throw
                                 // ArrayIndexOutOfBoundsException, and a size outside
                                 // -32768..32767 or a flag outside -128..127 throws
                                 // NumberFormatException.
                                 String[] fields = StringUtil.split(value, TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[42]}));
                                 Items.names[entry] = fields[constants[1]];
                                 Items.labels[entry] = fields[constants[2]];
                                 Items.sizes[entry] = Short.parseShort(fields[constants[4]]);
                                 Items.flags[entry] = Byte.parseByte(fields[constants[5]]);
                                 Items.indexes[entry] = entry;
                                 ++entry;
                              }

                              // The items are saved before the stores are deleted and objects
                              // re-initialised, and the main menu opens only after all of these
                              // succeed.
                              Items.saveItems();
                              Storage.deleteAllStores();
                              Game.initObjects();
                              Game.mainMenu.enter();
                              // constants[1] is 0, so this sets running to false and ends the
                              // loop; it is reached only when every step above completed.
                              running = constants[1] != 0;
                           } catch (Exception parseError) {
                              Game.showNotice(TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                           }
                        } else {
                           // On a token mismatch, the next line is shown as the notice.
                           // authenticated is now false, so the following round sends the hello
                           // again.
                           Game.showNotice(br.readLine());
                        }
                     } catch (Throwable error) {
                        // Kept so the close below and the outer handler can tell the body's
                        // failure apart from a close failure, matching try-with-resources
                        // behaviour.
                        e = error;
                        if(isNotNull(sck)) {
                           sck.close();
                        }

                        throw e;
                     }

                     if(isNotNull(sck)) {
                        sck.close();
                     }
                  } catch (Throwable outer) {
                     // If the body had not failed (e is null), a failure from close becomes the
                     // error. If close threw while e was pending, the close failure is attached to
                     // e as suppressed. When outer is e itself, it is just rethrown.
                     if(isNull(e)) {
                        e = outer;
                     } else if(notSame(e, outer)) {
                        e.addSuppressed(outer);
                     }

                     throw e;
                  }
               } catch (Exception connectError) {
                  // The stack trace is printed and a fixed notice shown; running is untouched, so
                  // the loop retries after the next sleep.
                  connectError.printStackTrace();
                  Game.showNotice(TextCodec.decode(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
               }
            } catch (Exception ignored) {
               ;
            }
         } catch (Throwable undeclared) {
            // Anything not an Exception, such as an Error, leaves the loop unchanged through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
         }
      }

   }

   private static void initConstants() {
      // 84 slots; several are computed: constants[2] is 1, constants[4] is 1<<1 = 2, and
      // constants[34] is 3<<3 = 24.
      constants = new int[84];
      constants[0] = 30;
      constants[1] = 0;
      constants[2] = " ".length();
      constants[3] = 49;
      constants[4] = " ".length()<< " ".length();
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
      constants[34] = "   ".length()<< "   ".length();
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
    * These helpers wrap single comparisons; the loops stop once the counter reaches the bound.
    */
   private static boolean isAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   /**
    * Compares references, not equals, so the same throwable is never added as suppressed to
    * itself.
    */
   private static boolean notSame(Object var0, Object var1) {
      return var0 != var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNull(Object var0) {
      return var0 == null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   /**
    * Resets all flags and drops queue and constants. initStatics must run again before
    * runSyncLoop, which indexes constants on every round.
    */
   public static void clears() {
      running = false;
      authenticated = false;
      queue = null;
      sendPending = false;
      constants = null;
   }

   /**
    * T is inferred as RuntimeException at the call, and the erased cast is unchecked, so any
    * Throwable propagates without a throws clause. The return type only lets callers write throw
    * at the call site.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
