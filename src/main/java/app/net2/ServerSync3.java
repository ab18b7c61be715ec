/*
 * Holds fixed layout sizes and two 17-slot tables set at class load, plus the state of a
 * background sync with a remote server. runSync connects once per pass, sends the client id until
 * the server accepts it, then reads a title, a counted block of text lines, a footer, an entry
 * list and an item list. The three message parts go to GameScreen4.messages3, the items to
 * serverItems, and the entries become parallel AppMain arrays before the data is saved and the
 * screens rebuilt. clears resets every static field to its default.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync3 {
   public static int entryCount;
   public static int rowHeight;
   public static int columnWidth;
   public static int headerHeight;
   public static int iconSize;
   public static int buttonHeight;
   public static int padding;
   public static int spacing;
   /**
    * Seventeen rows of four ints each, one row per entryCount slot, with -1 filling some of the
    * slots.
    */
   public static int[][] requiredIds;
   public static int[] amounts;
   /**
    * The sync loop runs only while this is true, and runSync clears it only after a full
    * successful parse.
    */
   public static boolean syncPending;
   /**
    * Stays true once the server sends the accepting status, which stops the client id from being
    * resent on later passes.
    */
   public static boolean accepted;
   public static SyncClient13 serverItems;
   /**
    * Set the first time the id is written, after which runSync no longer calls
    * GameScreen3.updateStatus.
    */
   public static boolean idSent;

   /**
    * Called from the static initializer; amounts gets one value per entry, and slots 5, 10 and 13
    * are left at zero.
    */
   public static void cinitclone() {
      entryCount = 17;
      rowHeight = 20;
      columnWidth = 24;
      headerHeight = 33;
      iconSize = 36;
      buttonHeight = 40;
      padding = 3;
      spacing = 6;
      int[][] table = new int[17][];
      table[0] = new int[4];
      table[1] = new int[]{1, 1, 1, 1};
      table[2] = new int[4];
      table[3] = new int[]{2, 2, 2, 2};
      table[4] = new int[]{3, 3, 3, 3};
      table[5] = new int[]{4, -1, -1, 4};
      table[6] = new int[]{5, 5, 5, -1};
      table[7] = new int[]{6, 6, 6, 5};
      table[8] = new int[]{7, 7, -1, -1};
      table[9] = new int[]{8, 8, 8, 7};
      table[10] = new int[]{9, -1, -1, 8};
      table[11] = new int[]{10, -1, -1, 9};
      table[12] = new int[]{11, -1, -1, -1};
      table[13] = new int[]{13, 13, -1, -1};
      table[14] = new int[]{14, 14, 14, -1};
      table[15] = new int[]{15, 15, -1, -1};
      table[16] = new int[]{16, 16, 16, -1};
      requiredIds = table;
      int[] values = new int[17];
      values[0] = 5614318;
      values[1] = 4751608;
      values[2] = 1052688;
      values[3] = 2081781;
      values[4] = 2081781;
      values[6] = 10541304;
      values[7] = 2526662;
      values[8] = 1513480;
      values[9] = 16760764;
      values[11] = 1285290;
      values[12] = 1285290;
      values[14] = 4882101;
      values[15] = 3018762;
      values[16] = 4352644;
      amounts = values;
      serverItems = new SyncClient13();
   }

   // Polls the server while a sync is pending and loads the received data.
   public static void runSync() {
      while(syncPending) {
         try {
            if(!idSent) {
               GameScreen3.updateStatus();
            }

            // The pause comes before every attempt, including the first, so retries are spaced
            // 3120 ms apart.
            Thread.sleep(3120L);
            String host = StringCodec.bytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            // try-with-resources closes the socket at the end of each pass, so every attempt opens
            // a new connection.
            try (Socket socket = SocketConnector.connect(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if(!accepted) {
                  writer.println(GameMenu.clientId);
                  idSent = true;
               }

               // If the server closes early, readLine returns null and trim throws; the catch
               // below then shows the connection error message.
               String status = reader.readLine().trim();
               accepted = status.equals(StringCodec.bytesToString(new byte[]{0, 49}));
               if(accepted) {
                  String title = reader.readLine();
                  // A non-numeric count throws NumberFormatException, which also goes to the
                  // connection catch and leaves syncPending set.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer text = new StringBuffer();

                  for(int lineIndex = 0; lineIndex < lineCount; ++lineIndex) {
                     // append returns the same buffer, so line aliases text, and each received
                     // line is followed by the separator string.
                     StringBuffer line = text.append(reader.readLine());
                     line.append(StringCodec.bytesToString(new byte[]{0, 10}));
                  }

                  String footer = reader.readLine();
                  GameScreen4.messages3.addElement(title);
                  GameScreen4.messages3.addElement(text.toString());
                  GameScreen4.messages3.addElement(footer);
                  String entries = reader.readLine();
                  String items = reader.readLine();
                  // Each item is trimmed before it is stored; items are appended to serverItems on
                  // every accepted pass.
                  String[] itemParts = CommandHandler.splitString(items, StringCodec.bytesToString(new byte[]{0, 44}));

                  for(int itemIndex = 0; itemIndex < itemParts.length; ++itemIndex) {
                     serverItems.addElement(itemParts[itemIndex].trim());
                  }

                  // Clearing the cache makes GameScreen3 rebuild its item view from the new data.
                  GameScreen3.cachedItems = null;

                  try {
                     String[] entryParts = CommandHandler.splitString(entries, StringCodec.bytesToString(new byte[]{0, 44}));
                     AppMain.names = new String[entryParts.length];
                     AppMain.values = new String[entryParts.length];
                     AppMain.priorities = new short[entryParts.length];
                     AppMain.flags = new byte[entryParts.length];
                     AppMain.indices = new int[entryParts.length];

                     for(int entryIndex = 0; entryIndex < entryParts.length; ++entryIndex) {
                        String entry = entryParts[entryIndex].trim();
                        // Each entry needs four fields, with field 2 parsed as a short and field 3
                        // as a byte; a missing field or bad number jumps to the parse catch, so
                        // syncPending stays true and the next pass retries without resending the
                        // id.
                        String[] fields = CommandHandler.splitString(entry, StringCodec.bytesToString(new byte[]{0, 58}));
                        AppMain.names[entryIndex] = fields[0];
                        AppMain.values[entryIndex] = fields[1];
                        AppMain.priorities[entryIndex] = Short.parseShort(fields[2]);
                        AppMain.flags[entryIndex] = Byte.parseByte(fields[3]);
                        // Indices start as the identity order 0, 1, 2 and so on, matching the
                        // arrays' positions.
                        AppMain.indices[entryIndex] = entryIndex;
                     }

                     AppMain.saveData();
                     Refresher.refresh();
                     GameScreen3.rebuild();
                     GameScreen3.listView.update();
                     // Reached only after saving and every refresh succeed, and this ends the
                     // while loop.
                     syncPending = false;
                  } catch (Exception parseError) {
                     GameScreen3.showMessage(StringCodec.bytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                  }
               } else {
                  // On rejection the server's next line is shown as the reason, and the loop tries
                  // again after the next pause.
                  GameScreen3.showMessage(reader.readLine());
               }
            } catch (Exception connectionError) {
               connectionError.printStackTrace();
               GameScreen3.showMessage(StringCodec.bytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Returns every static field to zero, null or false, so cinitclone must run again before the
    * tables or serverItems are used.
    */
   public static void clears() {
      ServerSync3.entryCount = 0;
      ServerSync3.rowHeight = 0;
      ServerSync3.columnWidth = 0;
      ServerSync3.headerHeight = 0;
      ServerSync3.iconSize = 0;
      ServerSync3.buttonHeight = 0;
      ServerSync3.padding = 0;
      ServerSync3.spacing = 0;
      ServerSync3.requiredIds = null;
      ServerSync3.amounts = null;
      ServerSync3.syncPending = false;
      ServerSync3.accepted = false;
      ServerSync3.serverItems = null;
      ServerSync3.idSent = false;
   }

   static {
      // Registers the class with id 92 before cinitclone fills the fields.
      Static.regClass(92);
      cinitclone();
   }
}
