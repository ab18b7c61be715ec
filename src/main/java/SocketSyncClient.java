/*
 * Runs a polling loop that connects to a fixed server, sends the client id while unauthenticated,
 * and on an accepted reply reads a dialog block, an item list and a catalogue line. Dialog lines
 * go into DialogData.items, items into the shared static vector, and catalogue entries into
 * parallel ItemCatalog arrays. After that the catalogue is saved, record stores are deleted and
 * the main screen is rebuilt. The static flags share state across passes: isRunning ends the loop,
 * isAuthenticated decides whether the id is sent, and isAwaitingReply stops screen refreshes.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SocketSyncClient {
   public int id;
   public String name;
   public int x;
   public int y;
   public int type;
   public String[][] table;
   public static boolean isRunning;
   public static boolean isAuthenticated;
   /**
    * Created by cinitclone from the static initializer and set to null by clears; holds the
    * trimmed item names received from the server.
    */
   public static StringVector items;
   /**
    * Set true once the id has been sent; only clears resets it, so after the first send the loop
    * no longer refreshes the main screen.
    */
   public static boolean isAwaitingReply;

   static {
      Static.regClass(111);
      cinitclone();
   }

   public SocketSyncClient() {}

   public static void cinitclone() {
      items = new StringVector();
   }

   // Polls the server until the item catalogue has been received and stored.
   public static void runLoop() {
      // Ends after a catalogue has been parsed and stored, or when clears sets isRunning false.
      while(isRunning) {
         try {
            if(!isAwaitingReply) {
               MainScreen.refreshScreen();
            }

            // Waits 3120 ms before each attempt; an interruption lands in the outer catch, which
            // continues the loop.
            Thread.sleep(3120L);
            String host = ByteStrings.packBytesToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
            int port = 6666;

            try {
               // try-with-resources closes the socket after each pass, so every poll opens a new
               // connection.
               try (Socket socket = Network.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush makes println send the id at once.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  if(!isAuthenticated) {
                     writer.println(ClientInfo.clientId);
                     isAwaitingReply = true;
                  }

                  String reply = reader.readLine().trim();
                  // Recomputed on every pass, so a rejected reply makes the next pass send the id
                  // again.
                  isAuthenticated = reply.equals(ByteStrings.packBytesToString(new byte[]{0, 49}));
                  if(isAuthenticated) {
                     // Reads in a fixed order: title, body line count, that many body lines,
                     // footer, catalogue line, item line. With a count of 2, two body lines are
                     // read, each followed by a packed separator.
                     String dialogTitle = reader.readLine();
                     int count = Integer.parseInt(reader.readLine());
                     StringBuffer dialogText = new StringBuffer();

                     for(int line = 0; line < count; ++line) {
                        dialogText.append(reader.readLine()).append(ByteStrings.packBytesToString(new byte[]{0, 10}));
                     }

                     String dialogFooter = reader.readLine();
                     DialogData.items.addElement(dialogTitle);
                     DialogData.items.addElement(dialogText.toString());
                     DialogData.items.addElement(dialogFooter);
                     String catalogLine = reader.readLine();
                     String itemLine = reader.readLine();
                     String[] itemParts = TextUtils.split(itemLine, ByteStrings.packBytesToString(new byte[]{0, 44}));

                     for(int index = 0; index < itemParts.length; ++index) {
                        items.addElement(itemParts[index].trim());
                     }

                     MainScreen.activeDialog = null;

                     try {
                        // Three comma-split entries allocate five arrays of length 3. Each entry
                        // must split into at least four fields, and its id is its position.
                        String[] entries = TextUtils.split(catalogLine, ByteStrings.packBytesToString(new byte[]{0, 44}));
                        ItemCatalog.itemNames = new String[entries.length];
                        ItemCatalog.itemTitles = new String[entries.length];
                        ItemCatalog.itemSizes = new short[entries.length];
                        ItemCatalog.itemFlags = new byte[entries.length];
                        ItemCatalog.itemIds = new int[entries.length];

                        // Each catalogue entry holds name, title, size and flags.
                        for(int index = 0; index < entries.length; ++index) {
                           String entry = entries[index].trim();
                           String[] fields = TextUtils.split(entry, ByteStrings.packBytesToString(new byte[]{0, 58}));
                           ItemCatalog.itemNames[index] = fields[0];
                           ItemCatalog.itemTitles[index] = fields[1];
                           ItemCatalog.itemSizes[index] = Short.parseShort(fields[2]);
                           ItemCatalog.itemFlags[index] = Byte.parseByte(fields[3]);
                           ItemCatalog.itemIds[index] = index;
                        }

                        // Runs only after every entry has parsed. Any exception here or in parsing
                        // shows a notice and leaves isRunning true, so the loop retries without
                        // resending the id.
                        ItemCatalog.saveItems();
                        RecordStores.deleteAllStores();
                        MainScreen.initObjects();
                        MainScreen.mainMenu.reload();
                        isRunning = false;
                     } catch (Exception parseError) {
                        MainScreen.showNotice(ByteStrings.packBytesToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                     }
                  } else {
                     // On rejection the server's next line is shown as the notice.
                     MainScreen.showNotice(reader.readLine());
                  }
               }
            } catch (Exception e) {
               // Connection and read failures are printed and shown, and the loop tries again
               // after the next wait.
               e.printStackTrace();
               MainScreen.showNotice(ByteStrings.packBytesToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
            }
         } catch (Exception ignored) {
            continue;
         }
      }
   }

   /**
    * Resets all shared state; items stays null until cinitclone runs again.
    */
   public static void clears() {
      isRunning = false;
      isAuthenticated = false;
      items = null;
      isAwaitingReply = false;
   }
}
