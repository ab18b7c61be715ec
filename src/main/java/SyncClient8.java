/*
 * Fetches an item catalog from a remote server over a line-based socket exchange and installs it
 * into shared application state. connectAndSync loops while loaded is true: each pass waits,
 * connects, sends a greeting until the server has once accepted, checks the first reply line, then
 * reads the catalog lines, fills SharedState.items, entries and the ItemCatalog arrays, and clears
 * loaded on success so the loop ends. The static flags and the constants table are class-wide, set
 * up by initStatics and wiped by clears. Instances separately act as a Hashtable with synchronized
 * store, fetch, remove and clear wrappers.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public final class SyncClient8 extends Hashtable {
   /**
    * Loop guard for connectAndSync; nothing shown here sets it to true, so callers must do so
    * first or the method returns at once.
    */
   public static boolean loaded;
   /**
    * Set from the server's first reply line; once true, later reconnects skip the greeting.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed directory names from each successful catalog read; they are appended,
    * not replaced.
    */
   public static NameList entries;
   public static boolean introSent;
   /**
    * Index table read throughout: constants[1] is 0 and constants[2] is 1, so those serve as zero,
    * one, false and true.
    */
   private static int[] constants;


   /**
    * Delegates to Hashtable.put, so a null key or value throws NullPointerException.
    */
   public final synchronized Object storeValue(String key, Object value) {
      return super.put(key, value);
   }

   @Override
   public final synchronized void clear() {
      super.clear();
   }

   @Override
   public final synchronized Object remove(Object object) {
      return super.remove(object);
   }

   /**
    * Delegates to Hashtable.get and returns null for an absent key.
    */
   public final synchronized Object fetchValue(String key) {
      return super.get(key);
   }

   /**
    * Each pass sleeps about three seconds before connecting, so retries after any failure are
    * spaced by that delay.
    */
   public static void connectAndSync() {
      while(loaded) {
         try {
            try {
               // The error is shown on every pass until a greeting has been sent once.
               if (!introSent) {
                  MainController.showFixedError();
               }

               // An InterruptedException here falls through to the empty catch below, and the loop
               // simply continues.
               Thread.sleep(3120L);
               String host = ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
               // constants[40] is 6666.
               int port = constants[40];

               try {
                  Throwable throwable = null;

                  // The socket is closed on both the normal and failing paths; if closing fails
                  // after an earlier error, that close failure is attached to the first as
                  // suppressed.
                  try {
                     Socket socket = Network.connect(host, port);

                     try {
                        OutputStream os = socket.getOutputStream();
                        // Autoflush is on because constants[2] is 1, so println sends the greeting
                        // at once instead of leaving it buffered while the next line blocks on a
                        // reply.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream is = socket.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        if (!authenticated) {
                           pw.println(ClientConfig.helloMessage);
                           // Becomes true, which stops showFixedError on later passes.
                           introSent = constants[2] != 0;
                        }

                        String challenge = br.readLine();
                        // If the server closes without a line, readLine returns null and trim
                        // throws; the outer catch then shows the connection notice.
                        challenge = challenge.trim();
                        authenticated = challenge.equals(ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[3]}));
                        if (authenticated) {
                           String gameNameStr = br.readLine();
                           // The reply order is fixed: a name line, a count N, N lines, one more
                           // line, a size-record line, then a directory line; a non-numeric count
                           // throws NumberFormatException.
                           int numFiles = Integer.parseInt(br.readLine());
                           StringBuffer sb = new StringBuffer();

                           for(int i = constants[1]; i < numFiles; i++) {
                              // Each line is followed by the same separator, so N=2 with lines a
                              // and b yields a, sep, b, sep; a count of 0 yields an empty string.
                              sb.append(br.readLine()).append(ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[16]}));
                           }

                           String gameNameStrx = br.readLine();
                           // Three elements are added in a fixed order, which readers of
                           // SharedState.items depend on.
                           SharedState.items.addElement(gameNameStr);
                           SharedState.items.addElement(sb.toString());
                           SharedState.items.addElement(gameNameStrx);
                           String fileSizesStr = br.readLine();
                           String dirsStr = br.readLine();
                           String[] dirsArr = TextUtils.split(dirsStr, ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[41]}));

                           for(int i = constants[1]; i < dirsArr.length; i++) {
                              entries.addElement(dirsArr[i].trim());
                           }

                           MainController.activeDialog = null;

                           try {
                              String[] fileSizes = TextUtils.split(fileSizesStr, ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[41]}));
                              // All five arrays share the record count, so index i refers to the
                              // same item in each.
                              ItemCatalog.itemNames = new String[fileSizes.length];
                              ItemCatalog.itemTitles = new String[fileSizes.length];
                              ItemCatalog.itemSizes = new short[fileSizes.length];
                              ItemCatalog.itemFlags = new byte[fileSizes.length];
                              ItemCatalog.itemIds = new int[fileSizes.length];

                              for(int i = constants[1]; i < fileSizes.length; i++) {
                                 String trimmed = fileSizes[i].trim();
                                 // Each record needs at least four fields; a record such as x, y,
                                 // 12, 0 gives name x, title y, size 12, flags 0, while fewer
                                 // fields or a size outside the short range throws and lands in
                                 // the catch below.
                                 String[] split = TextUtils.split(trimmed, ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[42]}));
                                 ItemCatalog.itemNames[i] = split[constants[1]];
                                 ItemCatalog.itemTitles[i] = split[constants[2]];
                                 ItemCatalog.itemSizes[i] = Short.parseShort(split[constants[4]]);
                                 ItemCatalog.itemFlags[i] = Byte.parseByte(split[constants[5]]);
                                 // The id is just the record's position in the list.
                                 ItemCatalog.itemIds[i] = i;
                              }

                              // These run only after every record parsed, because any exception
                              // skips straight to the notice.
                              ItemCatalog.saveItems();
                              StorageManager.deleteAllStores();
                              MainController.initObjects();
                              MainController.mainView.refresh();
                              // Sets loaded to false because constants[1] is 0, which ends the
                              // outer loop after this pass.
                              loaded = constants[1] != 0;
                           } catch (Exception e) {
                              // loaded stays true here, so the loop reconnects; authenticated is
                              // still true, so the greeting is not resent.
                              MainController.showNotice(ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                           }
                        } else {
                           // On rejection the server's next line is shown verbatim, and the loop
                           // retries on the next pass.
                           String errorMsg = br.readLine();
                           MainController.showNotice(errorMsg);
                        }
                     } catch (Throwable inner) {
                        throwable = inner;
                        if (socket != null) {
                           socket.close();
                        }

                        throw throwable;
                     }

                     if (socket != null) {
                        socket.close();
                     }
                  } catch (Throwable failure) {
                     if (throwable == null) {
                        throwable = failure;
                     } else if (throwable != failure) {
                        throwable.addSuppressed(failure);
                     }

                     throw throwable;
                  }
               } catch (Exception e) {
                  e.printStackTrace();
                  MainController.showNotice(ByteText.packBytesToString(new byte[] {(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
               }
            } catch (Exception ignored) {
            }
         } catch (Throwable unexpected) {
            // Only non-Exception throwables such as Errors reach here; they end the loop and
            // propagate to the caller unchanged.
            throw rethrow(unexpected);
         }
      }

   }

   // Lookup table for the numbers and byte values used above
   private static void initConstants() {
      // Size 84 covers the highest index used, 83.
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

   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      introSent = false;
      // After this, initStatics must run again before connectAndSync is used with loaded set,
      // since the constants lookups would otherwise fail.
      constants = null;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original object is thrown as is; the
      // declared return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }

   static {
      Static.regClass(46);
      initStatics();
   }

   /**
    * Also runs from the static initializer; calling it again rebuilds constants and replaces
    * entries with an empty list.
    */
   public static void initStatics() {
      initConstants();
      entries = new NameList();
   }
}
